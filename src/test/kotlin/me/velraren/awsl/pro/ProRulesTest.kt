/*
 * Checks the rules under the flows of ProJobsTest, reusing its companion helpers. Pay buttons need
 * a login, and a failed WeChat payment leaves the account unpaid. For a pro user, the drawer's
 * extra group follows a setting. Agreeing to the disclaimer is stored and returned as RESULT_OK,
 * and a report the server refuses stays in the cache file. Tests that change shared state restore
 * it at the end because later tests in the same JVM see it; this covers the pro flag, the setting,
 * the report builder and the file.
 */
package me.velraren.awsl.pro

import me.velraren.awsl.AppCase
import android.app.Activity
import android.content.Intent
import app.lifecycle.FetchAndClearTask
import app.lifecycle.RequestBuilderHolder
import app.model.UserAccount
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.pro.ProJobsTest.Companion.feed
import me.velraren.awsl.pro.ProJobsTest.Companion.keptReport
import me.velraren.awsl.pro.ProJobsTest.Companion.login
import me.velraren.awsl.pro.ProJobsTest.Companion.setOnBothScreens
import me.velraren.awsl.pro.ProJobsTest.Companion.toast
import app.settings.SettingsStore
import me.velraren.awsl.ui.DisclaimerActivity
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.pro.DonateActivity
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

/** The rules donate, the disclaimer and the usage report rest on: login before pay, the unpaid answer, the disclaimer result, the report kept until sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProRulesTest : AppCase() {
    companion object {
        /** The donate screen with the Intent the drawer, About and the upgrade prompts use. */
        fun donate(): DonateActivity {
            val app = RuntimeEnvironment.getApplication()
            // Runs the activity through its full setup with an explicit Intent and no extras, as
            // opened by the callers the doc names.
            return Robolectric.buildActivity(DonateActivity::class.java, Intent(app, DonateActivity::class.java)).setup().get()
        }
    }

    @Test
    fun bothPayButtonsAskALoggedOutUserToLogInFirst() {
        // Logs out explicitly, since an earlier test may have left a session.
        UserSession.logout()
        val page = donate()
        AppDriver.useTestClock()
        // Both buttons are clicked on the same page; nextStartedActivity removes the intent it
        // returns, so each iteration checks the intent started by its own click.
        for (button in listOf(page.binding.alipayBtn, page.binding.wechatBtn)) {
            AppDriver.click(button)
            // Through the ?. chain, a click that starts nothing gives null and fails the
            // comparison instead of throwing.
            assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
            toast("为避免激活状态丢失，请先注册登录")
        }
    }

    @Test
    fun weChatPayWithoutWeChatReportsSoAndTheUserStaysUnpaid() {
        login()
        val page = donate()
        AppDriver.useTestClock()
        // Without a WeChat app under Robolectric the payment cannot start, so the failure toast is
        // the expected result.
        AppDriver.click(page.binding.wechatBtn)
        toast("发起支付失败")
        // The account is read from the server by token, so the check does not depend on the
        // session's cached copy.
        val user = runBlocking { UserSession.fetchUserInfo(Backend.server.tokenOf("alice")) } as UserAccount
        assertFalse(user.isPro)
    }

    @Test
    fun drawerSupportGroupIsHiddenForAProUserWhenItsSettingIsOff() {
        login()
        // The setting is turned off before the main screen is built; the finally block turns it
        // back on so later tests see it on.
        SettingsStore.instance.drawerSjk = false
        try {
            val main = AppDriver.launch() as MainActivity
            // Pro is granted on the server after the screen exists, so the check covers the drawer
            // reacting to a change, not its first layout.
            Backend.server.setPro("alice", true) // the user becomes pro while the main screen is open
            // Refetching with the session's token brings the new pro state into UserSession; the
            // wait then polls mediatorUser until it reads true.
            runBlocking { UserSession.fetchUserInfo(UserSession.token) }
            AppDriver.waitFor("the user is pro") { UserSession.mediatorUser.value == true }
            // Reading extraLazy.value creates the lazy group if needed before its visibility is
            // checked.
            assertFalse("drawerSjk is off", main.mainDrawer.extraLazy.value.isVisible)
        } finally {
            // Runs even when an assertion fails, so the server flag, the session and the setting
            // never leak into other tests.
            Backend.server.setPro("alice", false)
            UserSession.logout()
            SettingsStore.instance.drawerSjk = true
        }
    }

    @Test
    fun agreeingToTheDisclaimerIsRememberedAndReturnsOk() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DisclaimerActivity::class.java, Intent(app, DisclaimerActivity::class.java)).setup().get()
        // Clicking first_tv is the agree action; it must set the result, finish the page and store
        // the flag.
        AppDriver.click(page.findViewById(R.id.first_tv)!!)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
        assertTrue("the viewer's save reads this flag", SettingsStore.instance.agreeDisclaimer)
    }

    @Test
    fun aReportTheServerRefusesIsKeptForTheNextStart() {
        val gson = com.google.gson.Gson() // copies: the feed's own objects stay as they are
        val list = feed().map { w -> gson.fromJson(gson.toJson(w), w.javaClass).also { it.id = "gone-" + w.id } } // ids the server no longer has
        // With ids the server does not know, the helper still succeeds, because it only waits for
        // the report to be written locally.
        setOnBothScreens(list)
        // what DataReportIdleHandler starts on idle
        runBlocking { FetchAndClearTask(RequestBuilderHolder.reqBuilder.build()).start().join() }
        // The send task is run on the builder's current request and joined, so the refusal has
        // finished before these checks; the file still names the first id.
        assertEquals(list[0].id, keptReport()?.mainWid)
        // Besides the file, the in-memory builder still holds the first id, so the refusal cleared
        // neither.
        assertEquals(list[0].id, RequestBuilderHolder.reqBuilder.uw.mainWid)
        RequestBuilderHolder.reqBuilder.clear() // a fresh install for the tests after this one
        // The file is deleted as well, or a later test would find this report already kept.
        RequestBuilderHolder.cacheFile.delete()
    }
}
