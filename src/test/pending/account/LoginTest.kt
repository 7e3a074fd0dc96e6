package me.velraren.awsl.account

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ResetPwdActivity
import me.velraren.dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    @Before
    fun loggedOut() {
        useTestClock()
        UserSession.logout()
    }

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun logsInAndKeepsTheSession() {
        val a = open()
        a.type(R.id.confirm_input, "alice@example.com")
        a.type(R.id.password_input, "alice-pass-1")
        a.click(R.id.login_tv)
        waitFor("the screen closes once logged in") { a.isFinishing }
        assertEquals("alice", UserSession.userLiveData.value?.username)
        assertEquals(Backend.server.tokenOf("alice"), SettingsStore.instance.currentToken)
    }

    @Test
    fun registersAfterThePrivacyDialog() {
        val a = open()
        a.click(R.id.register_tv)
        assertEquals("用户名", a.findViewById<android.widget.TextView>(R.id.confirm_input)!!.hint)
        a.type(R.id.confirm_input, "carol")
        a.type(R.id.password_input, "carol-pass-3")
        a.type(R.id.email_input, "carol@example.com")
        a.click(R.id.register_tv)
        val dialog = (a as FragmentActivity).supportFragmentManager.findFragmentByTag("privacyDialog") as CommonDialog
        dialog.binding.confirmButton.performClick()
        waitFor("carol is registered and logged in") { UserSession.userLiveData.value?.username == "carol" }
        assertTrue(Backend.server.userExists("carol"))
        assertEquals("carol@example.com", UserSession.userLiveData.value?.email)
    }

    @Test
    fun badFieldsGetTheCodesMessages() {
        val a = open()
        a.click(R.id.login_tv)
        waitFor("blank account") { ShadowToast.getTextOfLatestToast() == "请输入用户名" }
        a.type(R.id.confirm_input, "alice")
        a.type(R.id.password_input, "wrong-pass")
        a.click(R.id.login_tv)
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }

        a.click(R.id.register_tv)
        for ((fields, message) in listOf(
            listOf("13800000009", "pass-word", "") to "用户名不可为纯数字",
            listOf("dave", "short", "") to "密码过短，请重新输入",
            listOf("dave", "pass-word", "not-an-email") to "邮箱有误",
        )) {
            a.type(R.id.confirm_input, fields[0])
            a.type(R.id.password_input, fields[1])
            a.type(R.id.email_input, fields[2])
            a.click(R.id.register_tv)
            val dialog = (a as FragmentActivity).supportFragmentManager.findFragmentByTag("privacyDialog") as CommonDialog
            dialog.binding.confirmButton.performClick()
            waitFor(message) { ShadowToast.getTextOfLatestToast() == message }
        }
        assertEquals(null, UserSession.userLiveData.value)
    }

    @Test
    fun backLeavesRegisterModeAndForgotOpensReset() {
        val a = open()
        a.click(R.id.register_tv)
        a.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(!a.isFinishing)
        assertEquals(android.view.View.GONE, a.findViewById<android.view.View>(R.id.email_input)!!.visibility)
        a.click(R.id.reset_pwd_tv)
        val next: Intent = shadowOf(a).nextStartedActivity
        assertEquals(ResetPwdActivity::class.java.name, next.component?.className)
    }
}
