package me.velraren.awsl.main

import me.velraren.awsl.AppCase
import android.content.Intent
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GravityCompat
import app.cache.AppGlobals
import app.launcher.LaunchState
import app.settings.SettingsStore
import com.scwang.smart.refresh.layout.constant.RefreshState
import me.velraren.awsl.AppDriver
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.ui.AboutActivity
import me.velraren.awsl.ui.SettingsActivity
import me.velraren.awsl.ui.WebViewActivity
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.draw.BlockActivity
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.main.PrivacyDialog
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.main.UpdateDialog
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The privacy dialog and shortcuts, the feed, navigation and the update check, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest : AppCase() {
    companion object {
        /** The main screen from the launcher, once the first page shows. */
        fun feed(): MainActivity {
            // The cast assumes the launcher intent resolves to MainActivity; any other activity
            // fails here with a ClassCastException.
            val a = AppDriver.launch() as MainActivity
            // Both counts are required: items in the adapter alone do not mean the grid has laid
            // out children, and later steps call getChildAt(0) on the grid.
            AppDriver.waitFor("the feed shows wallpapers") { a.adapter.itemCount > 0 && a.binding.gridView.childCount > 0 }
            // Waiting for the idle state means later autoLoadMore or autoRefresh calls start from
            // a settled layout rather than overlapping the initial load.
            AppDriver.waitFor("the refresh has settled") { a.binding.refreshLayout.state == RefreshState.None }
            return a
        }

        /** Settings live in a store kept across tests: each test starts from the defaults it reads. */
        fun resetSettings() = SettingsStore.instance.run {
            // The four values are no privacy consent, blur on, the default pull-down mode string
            // and no ignored version, which are the states the tests below assume at their start.
            agreePrivacy = false; blurR16 = true; mainPullDown = "刷新壁纸"; ignoreVersion = ""
        }

        /**
         * nextStartedActivity removes the intent from the shadow's queue, so repeated calls return
         * successive starts, or null once none are left.
         */
        fun started(a: MainActivity): String? = shadowOf(a).nextStartedActivity?.component?.className
    }

    /**
     * Resetting after each test as well keeps values that a failed test changed from reaching
     * tests in other classes that share the store.
     */
    @Before @After
    fun defaults() = resetSettings()

    @Test
    fun privacyDialogUntilAgreedAndShortcuts() {
        // The flag is set before launch because the privacy dialog is expected as soon as the
        // activity starts.
        LaunchState.pendingPrivacy = true
        val a = AppDriver.launch() as MainActivity
        val dialog = a.supportFragmentManager.findFragmentByTag("privacyDialog") as PrivacyDialog
        assertEquals("隐私保护政策", dialog.binding.titleText.text.toString())
        // The dialog cannot be cancelled, so the confirm button is the only way past it.
        assertFalse(dialog.isCancelable)
        dialog.binding.confirmButton.performClick()
        assertTrue(SettingsStore.instance.agreePrivacy)
        // The fragment is removed asynchronously, so its tag can still resolve right after the
        // click.
        AppDriver.waitFor("the dialog closes") { a.supportFragmentManager.findFragmentByTag("privacyDialog") == null }

        val shortcuts = a.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        // The flags are sorted because the order of dynamicShortcuts is not relied on; a shortcut
        // missing the extra would show up as 0.
        assertEquals(listOf(1, 2, 3), shortcuts.map { it.intent!!.getIntExtra("extra.setFlag", 0) }.sorted())
        shortcuts.forEach { assertEquals(SetWallpaperActivity::class.java.name, it.intent!!.component!!.className) }
    }

    @Test
    fun feedPagesRefreshesRandomlyBlursAndOpens() {
        val a = feed()
        val layout = a.binding.refreshLayout
        val firstPage = a.adapter.allItems
        layout.autoLoadMore()
        AppDriver.waitFor("the next page is appended") { a.adapter.itemCount > firstPage.size && layout.state == RefreshState.None }
        // The first page must stay as an unchanged prefix, which proves that loading more appends
        // rather than replaces.
        assertEquals(firstPage, a.adapter.allItems.take(firstPage.size))
        // Items are newest first across the page boundary too: every createdAt is at least the
        // next one's.
        assertTrue(a.adapter.allItems.zipWithNext().all { (x, y) -> x.createdAt >= y.createdAt })

        // Switching the pull-down mode before the refresh makes it replace the list with a random
        // page instead of the paged one.
        SettingsStore.instance.mainPullDown = "随机排序壁纸"
        val paged = a.adapter.allItems
        layout.autoRefresh()
        AppDriver.waitFor("a random page replaces the list") { a.adapter.allItems != paged && layout.state == RefreshState.None }

        // The drawer's blur item flips the switch and the setting.
        assertTrue(SettingsStore.instance.blurR16)
        // performIdentifierAction runs the same listener as tapping the drawer item.
        a.binding0.navigationView.menu.performIdentifierAction(R.id.menu_blur, 0)
        assertFalse(SettingsStore.instance.blurR16)

        val item = a.binding.gridView.getChildAt(0)!!.findViewById<View>(R.id.wallpaper_iv)!!
        // The adapter position of the first visible child is read rather than assumed to be 0, and
        // it must come back as extra.position.
        val pos = a.binding.gridView.getChildAdapterPosition(a.binding.gridView.getChildAt(0))
        item.performClick()
        // The wallpaper screen is opened for a result, so it appears in the for-result queue, not
        // in nextStartedActivity.
        val open = shadowOf(a).nextStartedActivityForResult
        assertEquals(WallpaperActivity::class.java.name, open.intent.component!!.className)
        assertEquals(pos, open.intent.getIntExtra("extra.position", -1))
        // The opened screen gets the filtered list through a static field, not through the intent.
        assertEquals(a.adapter.filteredItems, WallpaperActivity.wallpapers)

        // A long click opens a list of tags; picking one searches for exactly that text.
        assertTrue(item.performLongClick())
        val tags = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val first = tags.listView.adapter.getItem(0).toString()
        // A null view with position 0 and id 0 is enough to fire the list's item click for the
        // first tag.
        tags.listView.performItemClick(null, 0, 0)
        val search = shadowOf(a).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(first, search.getStringExtra("extra.searchText"))
    }

    @Test
    fun navigationStartsEachScreenAndBackLeavesOnSecondPress() {
        val a = feed()
        val menu = a.binding0.navigationView.menu
        mapOf(
            R.id.menu_about to AboutActivity::class.java, R.id.menu_donate to DonateActivity::class.java,
            R.id.menu_history to HistoryActivity::class.java, R.id.menu_settings to SettingsActivity::class.java,
            R.id.menu_privacy to WebViewActivity::class.java,
            // logged out: the guarded items ask for a login
            R.id.menu_love to LoginActivity::class.java, R.id.menu_block to LoginActivity::class.java,
            R.id.menu_upload to LoginActivity::class.java,
        ).forEach { (id, cls) ->
            assertTrue(menu.performIdentifierAction(id, 0))
            // The resource entry name is the failure message, so a mismatch names the menu item.
            assertEquals(a.resources.getResourceEntryName(id), cls.name, started(a))
        }
        assertTrue(menu.performIdentifierAction(R.id.menu_bilibili, 0))
        assertEquals("sharepay.baiopen.com", shadowOf(a).nextStartedActivity.data!!.host)
        assertTrue(menu.performIdentifierAction(R.id.menu_make, 0))
        // The picker intent for this item is posted rather than started at once, so the looper
        // must run before it shows up.
        ShadowLooper.idleMainLooper()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).nextStartedActivity.action)
        assertTrue(menu.performIdentifierAction(R.id.menu_sjk, 0))
        assertEquals("启动小程序失败", ShadowToast.getTextOfLatestToast()) // no WeChat on this device
        a.binding0.navigationView.getHeaderView(0).findViewById<View>(R.id.header_container)!!.performClick()
        assertEquals(LoginActivity::class.java.name, started(a))

        // Reading value forces the lazily created bottom navigation into existence.
        val bottom = a.mainBottomNav.bottomNavLazy.value
        mapOf(R.id.navCategory to CategoryActivity::class.java, R.id.navExplore to ExploreActivity::class.java,
            R.id.navRank to RankActivity::class.java).forEach { (id, cls) ->
            bottom.selectedItemId = id
            assertEquals(cls.name, started(a))
        }

        // This clicks the toolbar's options item, not a drawer item.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_wallpaper_list))
        assertEquals(SearchActivity::class.java.name, started(a))
        // The search screen receives the view model's current list through a static field.
        assertEquals(a.viewModel.wallpapers.value, SearchActivity.wallpaperList)

        // back: the open drawer closes, then a toast asks for a second press, then the screen leaves
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Opening without animation makes the drawer fully open immediately, so the first back
        // press has an open drawer to close.
        a.binding0.drawerLayout.openDrawer(GravityCompat.START, false)
        a.onBackPressed()
        // the drawer settles as frames draw (the drawer scrolls on each draw)
        val frame = Canvas(Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888))
        AppDriver.waitFor("the drawer closes") { a.window.decorView.draw(frame); !a.binding0.drawerLayout.isDrawerOpen(GravityCompat.START) }
        // The first back press only closes the drawer and does not finish the screen.
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        // The second press counted here comes soon after the toast, so the screen finishes.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun bottomBarsSitOnScreenHideWhileDraggedAndComeBack() {
        // Deleting the cached version forces a fresh fetch, and the file reappearing later signals
        // that the fetch is done.
        File(AppGlobals.cacheDir, "version").delete()
        val a = feed()
        val nav = a.binding.bottomNav
        val screen = a.window.decorView.height
        // The bar's bottom edge is its window y plus its height; it equals the decor height when
        // the bar sits exactly at the screen's bottom.
        fun navBottom() = IntArray(2).also { nav.getLocationInWindow(it) }[1] + nav.height
        AppDriver.shoot(a.window.decorView, "main_bars")
        assertEquals(screen, navBottom())
        assertFalse(a.binding.workerCard.isShown) // auto-change is off
        // The installed version (the stand-in's current one) offers no update.
        AppDriver.waitFor("the version is fetched") { File(AppGlobals.cacheDir, "version").exists() }
        assertTrue(a.supportFragmentManager.fragments.none { it is UpdateDialog })

        val grid = a.binding.gridView
        // Every event shares t as its down time, and dt offsets each event time from it.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, dt: Long) =
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 180f, y, 0))
        // Moving the finger up from 500 to 340 scrolls the grid's content upward, which is the
        // drag that hides the bars.
        touch(MotionEvent.ACTION_DOWN, 500f, 0)
        touch(MotionEvent.ACTION_MOVE, 420f, 100)
        touch(MotionEvent.ACTION_MOVE, 340f, 200)
        // The bottom being at least one bar height below the screen means the bar's top has
        // reached the screen edge.
        AppDriver.waitFor("the bars slide down out of sight") { navBottom() >= screen + nav.height }
        // The release comes long after the moves, so the bars' return is due to the end of the
        // drag and not to a fling.
        touch(MotionEvent.ACTION_UP, 340f, 3000)
        AppDriver.waitFor("the bars come back") { navBottom() == screen && nav.alpha == 1f }
    }

    @Test
    fun newerVersionOffersUpdateAndIgnoreIsStored() {
        File(AppGlobals.cacheDir, "version").delete()
        Backend.server.setVersion(2116, "2.11.6", "新版本")
        try {
            // AppDriver.click advances this test clock by one second, which gets the click past
            // the Rx throttle.
            AppDriver.useTestClock()
            val a = AppDriver.launch() as MainActivity
            // (a version an earlier start left in the app's state may show first: the newest is the one fetched now)
            fun dialog() = a.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull {
                it.view?.let { v -> AppDriver.texts(v).contains("发现新版本: v2.11.6") } == true
            }
            AppDriver.waitFor("the update dialog shows") { dialog() != null }
            AppDriver.click(dialog()!!.requireView().findViewById<View>(R.id.ignore_tv)!!)
            assertEquals("2.11.6", SettingsStore.instance.ignoreVersion)
            AppDriver.waitFor("the dialog closes") { dialog() == null }
        } finally {
            // The default version info is restored even if an assertion fails, so other tests see
            // no update offer.
            Backend.server.setVersion(102, "2.11.5", "本地服务器提供的版本信息。")
        }
    }

    @Test
    fun turningTheScreenKeepsTheFeed() {
        // The controller is kept because configurationChange needs it.
        val c = AppDriver.launched()
        AppDriver.waitFor("the feed shows wallpapers") { (c.get() as MainActivity).adapter.itemCount > 0 }
        // The current configuration is copied with only the orientation changed; c.get() is read
        // again afterwards, so the check sees whatever activity the controller holds after the
        // change.
        c.configurationChange(Configuration(c.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        AppDriver.waitFor("the turned screen shows the feed") { (c.get() as MainActivity).adapter.itemCount > 0 }
    }
}
