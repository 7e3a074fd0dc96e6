/*
 * Drives the donate, about, privacy, partner and usage-report flows under Robolectric. Each test
 * starts from the main screen's drawer or from a plain host activity, then checks the screens,
 * toasts and backend state that follow. The companion helpers are shared with ProRulesTest. login
 * waits for the session's live data, drawer fires a menu action directly on the NavigationView,
 * and feed fetches the current wallpaper list. setOnBothScreens walks the viewer until the usage
 * report is written to its cache file, and keptReport reads that file back so tests can check the
 * report before and after it is sent.
 */
package me.velraren.awsl.pro

import me.velraren.awsl.AppCase
import android.app.Activity
import android.content.Intent
import app.lifecycle.DataReportIdleHandler
import app.lifecycle.RequestBuilderHolder
import app.wallpaper3.RequestLauncher
import app.wallpaper3.UserSession
import app.wallpaper4.SettingsProvider
import java.util.Date
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.AppDriver.texts
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.proto.Data
import me.velraren.awsl.ui.AboutActivity
import me.velraren.awsl.ui.WebViewActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.tb.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Donate/pro, about and web pages, partners and the usage report, from the start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // NATIVE aborts when Glide decodes on its own threads
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProJobsTest : AppCase() {
    companion object {
        /**
         * Logging in suspends, so it runs blocking; the wait then polls the live data until it
         * names the user, so later steps never read a session that is not yet set.
         */
        fun login() {
            runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
            waitFor("alice is logged in") { UserSession.userLiveData.value?.username == "alice" }
        }

        /** Picks a drawer item on the main screen the way a tap on it does. */
        fun drawer(main: Activity, id: Int) {
            // Takes the first NavigationView under the decor view and performs the item's action
            // with flags 0, which runs the menu's selection handling without a touch or an open
            // drawer; the !! fails the test if the layout has no NavigationView.
            find(main.window.decorView, NavigationView::class.java)!!.menu.performIdentifierAction(id, 0)
        }

        /**
         * Requests the feed for the current time and keeps the first element of the returned pair;
         * the !! makes a missing list fail here rather than at a later index access.
         */
        fun feed() = runBlocking { RequestLauncher.launchRequest(Date()) }.first!!

        /** Opens the viewer on the first of [list] as a tap on the feed does, sets it on home and lock, waits for the kept report. */
        fun setOnBothScreens(list: List<me.velraren.awsl.entity.Wallpaper>) {
            UserSession.logout() // logged in, the viewer fails on a wallpaper without a love row (WallpaperVM.observeWallpaper)
            // Switched to the test clock before the viewer opens, as the tests here do before
            // their first AppDriver.click.
            AppDriver.useTestClock()
            // A bare Activity is built only to give openWallpaper something to start the viewer
            // from; AppDriver.next then picks up the WallpaperActivity it started.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Passes a copy of the list as an ArrayList; the viewer opens on the first wallpaper,
            // which is why the final wait compares against list[0].
            SettingsProvider.openWallpaper(host, ArrayList(list), 0, 0)
            val viewer = AppDriver.next(host, WallpaperActivity::class.java)
            waitFor("the toolbox is ready") { viewer.toolbox.dimmed }
            AppDriver.click(viewer.toolbox.toolboxBinding.toolboxSet.bothItem)
            // Passes only once the cached report names list[0] as both mainWid and lockWid; while
            // the file is missing the expression is null, not true, so the wait keeps polling.
            waitFor("the report is kept in cacheDir/data_reporter") { keptReport()?.let { it.mainWid == list[0].id && it.lockWid == list[0].id } == true }
        }

        /**
         * Returns null when the cache file is absent; otherwise it parses the whole file as a
         * DataReq protocol buffer and returns its uw part, which holds the ids the tests compare.
         */
        fun keptReport() = RequestBuilderHolder.cacheFile.takeIf { it.exists() }?.let { Data.DataReq.parseFrom(it.readBytes()).uw }

        /**
         * Waits until a toast with exactly this text has been shown; the wait's message carries
         * the latest toast text, so a failure shows what appeared instead.
         */
        fun toast(text: String) = waitFor("toast $text (last: ${ShadowToast.getTextOfLatestToast()})") { ShadowToast.showedToast(text) }
    }

    @Test
    fun donatePageShowsTheServersPlanAndAlipayLeavesTheUserUnpaid() {
        // The pay buttons send a logged-out user to login (see ProRulesTest), so the user is
        // logged in before the page opens.
        login()
        val main = AppDriver.launch()
        drawer(main, R.id.menu_donate)
        val donate = AppDriver.next(main, DonateActivity::class.java)
        val root = donate.window.decorView
        // The plan text arrives after the page is created, so it is awaited before the price is
        // checked on the next line.
        waitFor("the plan from pro/config") { texts(root).any { "解锁对服务器有一定压力的功能" in it } }
        // The assertion message is the whole list of texts, so a failure shows what the page
        // actually held.
        assertTrue(texts(root).toString(), texts(root).any { "19" in it })
        waitFor("five features") { donate.binding.recyclerView.adapter?.itemCount == 5 }

        AppDriver.useTestClock()
        AppDriver.click(donate.binding.alipayBtn)
        toast("老板您慢走")
        // Fetches the account afresh with the user's token instead of trusting the session's copy,
        // so the check reflects the server's view after the Alipay attempt.
        val user = runBlocking { UserSession.fetchUserInfo(Backend.server.tokenOf("alice")) }
        // The result is cast to UserAccount to read isPro; the cast throws if another type comes
        // back.
        assertFalse("nobody becomes pro by paying", (user as app.model.UserAccount).isPro)
    }

    @Test
    fun aboutShowsTheVersionAndThePrivacyPageOpensInTheWebScreen() {
        val main = AppDriver.launch()
        drawer(main, R.id.menu_about)
        val about = AppDriver.next(main, AboutActivity::class.java)
        // contains on the list of texts needs a whole-text match, not a substring.
        assertTrue(texts(about.window.decorView).contains("v2.11.5"))

        // The privacy item is picked on the still-open main screen, so next() looks for the web
        // screen started from main, not from About.
        drawer(main, R.id.menu_privacy)
        val web = AppDriver.next(main, WebViewActivity::class.java)
        assertEquals("隐私保护政策", web.binding.webToolbar.title)
        // lastLoadedUrl on the Robolectric WebView shadow records which page load was requested;
        // nothing is fetched.
        assertEquals("https://www.app-site.example/privacy/", shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun phoneCaseMiniProgramReportsNoWeChatAndTheProductListShowsItsCategories() {
        val main = AppDriver.launch()
        // No WeChat app is present under Robolectric, so launching the mini program fails and the
        // failure toast is the expected outcome.
        drawer(main, R.id.menu_sjk)
        toast("启动小程序失败")

        val app = RuntimeEnvironment.getApplication()
        // The product list is built directly with an explicit Intent rather than reached through a
        // screen of the app.
        val products = Robolectric.buildActivity(ProductListActivity::class.java, Intent(app, ProductListActivity::class.java)).setup().get()
        val tabs = products.findViewById<TabLayout>(R.id.categoryTabLayout)!!
        // Tabs appear only once the categories have loaded, so their count is polled before the
        // first tab is read.
        waitFor("category tabs") { tabs.tabCount > 0 }
        assertEquals("推荐", tabs.getTabAt(0)!!.text)
    }

    @Test
    fun settingAWallpaperIsReportedOverTheChannelOnIdle() {
        val list = feed()
        val wid = list[0].id
        // Records the usage counts for both values of the flag before the change; the later wait
        // compares against these plus one, so counts left by earlier tests in the same JVM do not
        // matter.
        val before = Backend.server.usageCount(wid, false) to Backend.server.usageCount(wid, true)
        setOnBothScreens(list)

        // At the next start the app queues this idle handler because the file exists; the queue runs it once idle.
        assertFalse("runs once", DataReportIdleHandler().queueIdle())
                // The send started by queueIdle finishes later, so the counts are polled; >= also
                // lets other reports have been counted.
                waitFor("the stand-in counted home and lock") {
            Backend.server.usageCount(wid, false) >= before.first + 1 && Backend.server.usageCount(wid, true) >= before.second + 1
        }
        // Clearing the file after a successful send is what sets this path apart from a refused
        // report, which ProRulesTest shows stays kept.
        waitFor("the report is cleared") { !RequestBuilderHolder.cacheFile.exists() }
    }
}
