/*
 * Robolectric tests of WallpaperActivity, opened through SettingsProvider.openWallpaper from a
 * bare host activity on the list RequestLauncher returns for today. The companion's open, feed,
 * page and loaded helpers are also used by SaveRulesTest. loaded waits until the pager's current
 * fragment is attached and holds its bitmap, which every test here does before touching the
 * toolbox. Several tests log in as alice and others expect to be logged out, so the @After logout
 * keeps one test's session out of the next. Results are read from shadows (WallpaperManager,
 * ContentResolver, started activities) and from the view model's LiveData.
 */
package me.velraren.awsl.viewer

import android.app.Activity
import android.app.WallpaperManager
import android.provider.MediaStore
import me.velraren.awsl.R
import me.velraren.awsl.ui.DisclaimerActivity
import app.lifecycle.RequestBuilderHolder
import app.wallpaper3.RequestLauncher
import app.wallpaper4.SettingsProvider
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.Backend
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.google.android.material.navigation.NavigationView
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import app.util.ListMerger
import app.wallpaper3.UserSession
import me.velraren.dialog.ListDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/** The wallpaper viewer (view, set, save, make from a local image), opened the way the feed opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // NATIVE aborts when Glide decodes on its own threads (JniConstants: java/nio/FloatBuffer)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ViewerTest : ViewerCase() {
    /**
     * Helpers shared by both viewer test classes; they hold no state of their own.
     */
    companion object {
        /** Opens the viewer with the app's own Intent (SettingsProvider.openWallpaper) on [list]. */
        fun open(list: List<Wallpaper>, index: Int = 0): WallpaperActivity {
            // setup() takes the plain host through to resumed, so the app's own method can start
            // the viewer from a live activity.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The list is copied into an ArrayList, the type this call takes.
            SettingsProvider.openWallpaper(host, ArrayList(list), index, 0)
            // next returns the WallpaperActivity built from the Intent that host started.
            return AppDriver.next(host, WallpaperActivity::class.java)
        }

        /**
         * Blocks the test thread on the request for the current date; first!! fails the test if
         * the pair holds no list.
         */
        fun feed(): List<Wallpaper> = runBlocking { RequestLauncher.launchRequest(Date()) }.first!!

        /**
         * The fragment is looked up by the pager's current index each time, so it follows page
         * changes.
         */
        fun page(a: WallpaperActivity) = a.adapter.fragments[a.binding.viewPager.currentItem] as WallpaperFragment

        /** Waits for the current page's original image. */
        fun loaded(a: WallpaperActivity): WallpaperFragment {
            // Both conditions are polled, since a page fragment can exist before it is attached or
            // before its image is decoded.
            AppDriver.waitFor("the original image is shown") { page(a).isAdded && page(a).bm != null }
            return page(a)
        }
    }

    /**
     * UserSession is shared by all tests, so logging out after each one keeps one test's login
     * from reaching the next.
     */
    @After
    fun logout() = UserSession.logout()

    @Test
    fun viewsTheListItWasOpenedWith() {
        val list = feed()
        val a = open(list, 1)
        // The adapter holds the whole list, not just the opened wallpaper.
        assertEquals(list.size, a.adapter.count)
        assertEquals(list[1].id, a.wallpaper.id)
        loaded(a)
        val tb = a.toolbox.toolboxBinding
        assertEquals(list[1].author, tb.authorTv.text.toString())
        // The resolution reads width, a spaced star, then height, e.g. "1080 * 1920".
        assertEquals("${list[1].width} * ${list[1].height}", tb.resolutionTv.text.toString())
        // The file size is shown later than the image, so it is waited for.
        AppDriver.waitFor("the file size is shown") { tb.sizeTv.text.isNotBlank() }
        // Logged out, tapping the author searches for their works.
        tb.authorTv.performClick()
        val search = AppDriver.next(a, SearchActivity::class.java)
        // The search text is the author's name prefixed with ©.
        assertEquals("©" + list[1].author, search.intent.getStringExtra("extra.searchText"))
    }

    @Test
    fun setsTheWallpaperOnHomeAndLock() {
        AppDriver.useTestClock()
        val list = feed()
        // The server's count before the set, so the report can be seen arriving.
        val reported = Backend.server.usageCount(list[0].id, true)
        val a = open(list)
        loaded(a)
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
        AppDriver.click(a.toolbox.toolboxBinding.toolboxSet.bothItem)
        val wm = shadowOf(WallpaperManager.getInstance(a))
        // FLAG_LOCK is awaited first; the both item must also have put a bitmap on FLAG_SYSTEM.
        AppDriver.waitFor("the wallpaper is set") { wm.getBitmap(WallpaperManager.FLAG_LOCK) != null }
        assertNotNull(wm.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The usage report holds the lock wallpaper until the idle handler has sent it.
        AppDriver.waitFor("the lock wallpaper is reported") {
            // Either the pending report still names the lock wallpaper or the server's count has
            // grown past reported. Both mean the set was recorded, so the test doesn't depend on
            // when the idle handler runs.
            RequestBuilderHolder.reqBuilder.uwBuilder.lockWid == list[0].id || Backend.server.usageCount(list[0].id, true) > reported
        }
    }

    /** Logged in, the toolbox's love item asks for a group and favourites the wallpaper into it. */
    @Test
    fun lovesTheWallpaperFromTheToolbox() {
        AppDriver.useTestClock()
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        // The love dialog lists the account's groups, so the test waits for alice's two groups to
        // load before opening it.
        AppDriver.waitFor("groups loaded") { ListMerger.getCurrentRepository()?.groupsLiveData?.value?.size == 2 }
        val a = open(feed().filter { it.id !in listOf("w15", "w21") })
        loaded(a)
        // A false resultLiveData means the love state is known and the wallpaper is not yet loved.
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed && a.viewModel.resultLiveData.value == false }
        AppDriver.click(a.toolbox.toolboxBinding.toolboxSave.loveItem)
        AppDriver.waitFor("the group dialog") { a.supportFragmentManager.findFragmentByTag("listDialog")?.view != null }
        val list = AppDriver.find((a.supportFragmentManager.findFragmentByTag("listDialog") as ListDialog).requireView(), RecyclerView::class.java)!!
        // The dialog's RecyclerView is measured and laid out by hand so its rows exist as children
        // before one is clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Index 3 is the fourth row, the group whose wallpapers are read next.
        AppDriver.click(list.getChildAt(3)) // 收藏并关闭分组功能, 不分组, 星空, 猫
        // The group's live list is taken before the wait, so each poll reads its latest value.
        val cats = ListMerger.getCurrentRepository()!!.groupWallpapers("猫")
        AppDriver.waitFor("the wallpaper is marked") {
            // Both must hold: the view model reports the wallpaper loved, and the group's list
            // contains its id.
            a.viewModel.resultLiveData.value == true && cats.value.orEmpty().any { it.id == a.wallpaper.id }
        }
    }

    /** The drawer's make item picks a local image and opens the viewer on it without the network-only items. */
    @Test
    fun makesFromALocalImage() {
        // The main activity is launched so its drawer can start the image picker.
        val main = AppDriver.launch()
        val png = File(main.cacheDir, "picked.png")
        // A real 40×80 PNG is written so the viewer has an image to decode.
        png.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // performIdentifierAction runs the drawer item's handler without opening the drawer.
        AppDriver.find(main.window.decorView, NavigationView::class.java)!!.menu.performIdentifierAction(R.id.menu_make, 0)
        AppDriver.waitFor("the image picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The viewer is started only after the picked result is handled, so the test waits for it
        // with peek before next takes it.
        AppDriver.waitFor("the viewer is asked for") { shadowOf(main).peekNextStartedActivity()?.component?.className == WallpaperActivity::class.java.name }
        val a = AppDriver.next(main, WallpaperActivity::class.java)
        // The picked image's file URI becomes the wallpaper's url.
        assertEquals(Uri.fromFile(png).toString(), a.wallpaper.url)
        loaded(a)
        val tb = a.toolbox.toolboxBinding
        // For a local image, the home set item, the original save and love are hidden, while the
        // current-image save stays visible.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(tb.toolboxSet.homeItem, tb.toolboxSave.originItem, tb.toolboxSave.loveItem).map { it.visibility })
        assertEquals(View.VISIBLE, tb.toolboxSave.currentItem.visibility)
    }

    /** The save item, past the disclaimer, puts the original into MediaStore. */
    @Test
    fun savesTheOriginalToTheGalleryAfterTheDisclaimer() {
        AppDriver.useTestClock()
        val a = open(feed())
        loaded(a)
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
        val origin = a.toolbox.toolboxBinding.toolboxSave.originItem
        // Without the agreement, this first tap on the original item opens the disclaimer instead
        // of saving.
        AppDriver.click(origin)
        val disclaimer = AppDriver.next(a, DisclaimerActivity::class.java)
        AppDriver.click(disclaimer.findViewById<android.view.View>(R.id.first_tv)!!)
        // The second tap, made after agreeing, does the save.
        AppDriver.click(origin)
        val resolver = shadowOf(a.contentResolver)
        AppDriver.waitFor("the image is in MediaStore") {
            // An insert under the primary external images collection is what marks the original as
            // saved to the gallery.
            resolver.insertStatements.any { it.uri.toString().startsWith(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()) }
        }
        // The last insert is taken as this save's.
        val values = resolver.insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        AppDriver.waitFor("the save is confirmed") { a.viewModel.loadingData.value == "已保存到相册" }
    }

    /** The double tap on the image loves it too while the setting loveWhenDoubleTap is on (its default). */
    @Test
    fun doubleTapAsksForTheLoveGroup() {
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        AppDriver.waitFor("groups loaded") { ListMerger.getCurrentRepository()?.groupsLiveData?.value?.size == 2 }
        val a = open(feed().filter { it.id !in listOf("w15", "w21") }, 1) // one the toolbox test doesn't love
        val touch = loaded(a).binding.touchLayout
        AppDriver.waitFor("the love state is known") { a.viewModel.resultLiveData.value == false }
        // Event times are built from uptimeMillis, the clock MotionEvent times are measured in.
        val t = android.os.SystemClock.uptimeMillis()
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP, all at (100, 300). This makes two taps, at
        // 0–60 ms and 160–220 ms; the second down comes 160 ms after the first, inside the
        // double-tap timeout.
        listOf(0L to 0, 60L to 1, 160L to 0, 220L to 1).forEach { (dt, action) ->
            touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dt, action, 100f, 300f, 0))
        }
        // The dialog appearing shows the double tap reached the love action.
        AppDriver.waitFor("the group dialog") { a.supportFragmentManager.findFragmentByTag("listDialog")?.view != null }
    }
}
