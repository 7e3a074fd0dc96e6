/*
 * Checks the password reset path. A user is registered with a phone number and logged out, and the
 * login screen's link opens ResetPwdActivity. The code the Backend server recorded for that phone
 * is typed in with a new password. Afterwards the old password is rejected and the new one is
 * accepted.
 */
package me.velraren.awsl.account

import me.velraren.awsl.AppCase
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ResetPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the login screen's "forgot" link, a code sent to the phone resets the password. */
@RunWith(RobolectricTestRunner::class)
class ResetPwdTest : AppCase() {
    @Test
    fun resetsWithTheCodeSentToThePhone() {
        AppDriver.useTestClock()
        runBlocking { UserSession.register("erin", "erin-pass-5", "erin@example.com", "13900000005") }
        UserSession.logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.reset_pwd_tv)
        val a = AppDriver.next(login, ResetPwdActivity::class.java)
        a.type(R.id.receiver_et, "13900000005")
        a.tap(R.id.send_tv)
        // The code exists on the server only after the send request lands, so the test polls for
        // it before reading it.
        waitFor("a code was sent") { Backend.server.resetCode("13900000005") != null }
        a.type(R.id.code_et, Backend.server.resetCode("13900000005").toString())
        a.type(R.id.password_et, "erin-pass-6")
        a.tap(R.id.reset_tv)
        waitFor("the screen closes once reset") { a.isFinishing }
        // loginWithPassword gives a String message on failure. The old password must give that
        // message, and the new one must give anything but a String.
        assertEquals("账号或密码错误", runBlocking { UserSession.loginWithPassword("erin", "erin-pass-5") })
        assertTrue(runBlocking { UserSession.loginWithPassword("erin", "erin-pass-6") } !is String)
    }
}
