/*
 * Drives the account profile screens against the Backend server. Each test registers a new user
 * through UserSession, builds ProfileActivity and acts on its views and dialogs. The email case
 * taps the email row and passes the password check through verify. It then builds
 * ModifyProfileActivity from the intent the profile started, and waits for both screens to show
 * the save. The deletion case goes through two confirm dialogs and a typed acknowledgement before
 * the password check. It then moves the server clock forward to see the scheduled removal.
 */
package me.velraren.awsl.account

import me.velraren.awsl.AppCase
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.dialog.CommonDialog
import me.velraren.dialog.InputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The profile verifies the password before a change, and deletes the account over the channel. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppCase() {
    @Before
    fun setUp() = AppDriver.useTestClock()

    /**
     * setup() takes the activity through create, start and resume, so its views are inflated and
     * filled before the tests read them.
     */
    private fun profile() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

    private fun confirm(a: Activity) = (a.dialog("commonDialog") as CommonDialog).binding.confirmButton.performClick()

    @Test
    fun verifiesThenChangesTheEmail() {
        runBlocking { UserSession.register("frank", "frank-pass-7", "", "") }
        val p = profile()
        assertEquals("frank", p.findViewById<TextView>(R.id.follow_text)!!.text.toString())
        p.tap(R.id.email_cl)
        assertEquals(Activity.RESULT_OK, verify(p, "frank-pass-7"))
        // The change screen is reached only through the intent the profile started after the
        // password check, so that intent is taken from the shadow here.
        val next: Intent = shadowOf(p).nextStartedActivity
        val m = Robolectric.buildActivity(ModifyProfileActivity::class.java, next).setup().get()
        assertEquals("您尚未绑定邮箱", m.findViewById<TextView>(R.id.hint_text)!!.text.toString())
        m.type(R.id.nickname_input, "frank@example.com")
        m.tap(R.id.confirm_btn)
        waitFor("the change is saved") { m.isFinishing }
        waitFor("the profile follows") { p.findViewById<TextView>(R.id.id_text)!!.text.toString() == "frank@example.com" }
        // Registration left the phone empty, and changing the email must not set it.
        assertEquals("", UserSession.userLiveData.value?.phone ?: "")
    }

    @Test
    fun deletesTheAccountOverTheChannel() {
        runBlocking { UserSession.register("gina", "gina-pass-8", "", "") }
        val p = profile()
        p.tap(R.id.delete_tv)
        confirm(p)
        // Advances the main looper by 300 ms, so that work posted with a delay after the first
        // confirm can run before polling for the second warning.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        waitFor("the second warning") { p.message().startsWith("账号删除后所有数据") }
        confirm(p)
        ShadowLooper.idleMainLooper()
        val input = p.dialog("inputDialog") as InputDialog
        input.binding.inputText.setText("我清楚删除账号不可恢复")
        // The typed acknowledgement is submitted by clicking the dialog's message text, and the
        // looper is idled so the password check can open.
        input.binding.messageText.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, verify(p, "gina-pass-8"))
        waitFor("the deletion is scheduled") { p.message().startsWith("提交成功") }
        // Moves the server clock eight days ahead (8 × 24 × 3 600 000 = 691 200 000 ms) so the
        // scheduled deletion has taken effect when userExists is asked. The next line sets the
        // clock back to real time.
        Backend.server.setClock { System.currentTimeMillis() + 8L * 24 * 3600_000 }
        assertFalse(Backend.server.userExists("gina"))
        Backend.server.setClock { System.currentTimeMillis() }
    }

    /**
     * Gives an empty string when no CommonDialog or message argument is present, so waitFor can
     * poll it before the dialog appears.
     */
    private fun Activity.message() = (dialog("commonDialog") as? CommonDialog)?.arguments?.getString("message") ?: ""
}
