package me.velraren.awsl.account

import android.widget.TextView
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.ResetPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ResetPwdTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    @Before
    fun setUp() = useTestClock()

    private fun open() = Robolectric.buildActivity(ResetPwdActivity::class.java).setup().get()

    @Test
    fun resetsWithTheCodeSentToThePhone() {
        runBlocking { UserSession.register("erin", "erin-pass-5", "erin@example.com", "13900000005") }
        val a = open()
        a.type(R.id.receiver_et, "13900000005")
        a.click(R.id.send_tv)
        waitFor("a code was sent") { Backend.server.resetCode("13900000005") != null }
        a.type(R.id.code_et, Backend.server.resetCode("13900000005").toString())
        a.type(R.id.password_et, "erin-pass-6")
        a.click(R.id.reset_tv)
        waitFor("the screen closes once reset") { a.isFinishing }
        assertEquals("账号或密码错误", runBlocking { UserSession.loginWithPassword("erin", "erin-pass-5") })
        assertTrue(runBlocking { UserSession.loginWithPassword("erin", "erin-pass-6") } !is String)
    }

    @Test
    fun sendWaitsSixtySecondsAndChecksTheReceiver() {
        val a = open()
        val send = a.findViewById<TextView>(R.id.send_tv)!!
        a.type(R.id.receiver_et, "not a receiver")
        a.click(R.id.send_tv)
        assertEquals("邮箱或手机号格式不正确", ShadowToast.getTextOfLatestToast())
        assertTrue(send.isEnabled)

        a.type(R.id.receiver_et, "alice@example.com")
        a.click(R.id.send_tv)
        clock.triggerActions()
        ShadowLooper.idleMainLooper()
        assertFalse(send.isEnabled)
        assertEquals("60s", send.text.toString())
        clock.advanceTimeBy(58, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("2s", send.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isEnabled)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val a = open()
        a.type(R.id.receiver_et, "alice@example.com")
        a.type(R.id.code_et, "1")
        a.type(R.id.password_et, "whatever-1")
        a.click(R.id.reset_tv)
        waitFor("the server's refusal is shown") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(a.isFinishing)
    }
}
