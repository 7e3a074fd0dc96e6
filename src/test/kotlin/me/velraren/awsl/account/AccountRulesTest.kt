/*
 * Checks account behaviour against the test server. View models are driven directly, and screens
 * through Robolectric and the AccountTesting helpers. Rx time comes from AppDriver.clock, so
 * countdowns move only when a test advances it, and the main looper is idled to deliver results to
 * views. Tests share UserSession and the server's users, so several start by logging out or
 * registering.
 */
package me.velraren.awsl.account

import me.velraren.awsl.AppCase
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.account.actions.RegisterCoroutine
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver.clock
import me.velraren.awsl.AppDriver.useTestClock
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.LoginVM
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ModifyProfileVM
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.ResetPwdActivity
import me.velraren.awsl.ui.account.ResetPwdVM
import me.velraren.awsl.ui.account.VerifyVM
import me.velraren.dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The rules the account jobs rest on: field checks, register, the code countdown, the session, refusals. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest : AppCase() {
    /**
     * Set before every test, so view models and screens built inside pick up the test clock.
     */
    @Before
    fun setUp() = useTestClock()

    @Test
    fun emptyOrBadFieldsGetTheCodesMessages() {
        val login = LoginVM()
        // A blank name counts as empty, and the check sets its message at once, before any
        // request.
        login.doLogin(" ", "pass")
        assertEquals("请输入用户名", login.mirrorData.value)
        login.doLogin("alice", "")
        assertEquals("请输入密码", login.mirrorData.value)
        // Each row holds name, phone, password and email with the message expected; only one check
        // fails per row, so that check's message shows.
        for ((f, message) in listOf(
            listOf("", "", "pass-word", "") to "请输入用户名",
            listOf("13800000009", "", "pass-word", "") to "用户名不可为纯数字",
            listOf("dave", "", "", "") to "请输入密码",
            listOf("dave", "", "12345", "") to "密码过短，请重新输入",
            listOf("dave", "", "pass-word", "dave@") to "邮箱有误",
            listOf("dave", "2345", "pass-word", "") to "手机号有误",
        )) {
            // Awaited through runBlocking, so the message is in place when it returns.
            runBlocking { RegisterCoroutine(login, f[0], f[1], f[2], f[3]) }
            assertEquals(message, login.mirrorData.value)
        }
        // No attempt reached a login, so the result stays unset.
        assertNull(login.loginResult.value)
    }

    @Test
    fun aFailedLoginShowsTheServersMessageAndWaitsFiveSeconds() {
        // Logged out first, because another test may have left a session.
        UserSession.logout()
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val login = a.findViewById<TextView>(R.id.login_tv)!!
        a.type(R.id.confirm_input, "alice")
        a.type(R.id.password_input, "wrong-pass")
        a.tap(R.id.login_tv)
        // The 5 s lock starts at the tap, before the server answers.
        assertEquals("5s", login.text.toString())
        assertFalse(login.isEnabled)
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        // Four seconds after "5s" leaves "1s"; the last second restores the label and enables the
        // button.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("1s", login.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("登 录", login.text.toString())
        assertTrue(login.isEnabled && !a.isFinishing)
    }

    @Test
    fun registersAfterThePrivacyDialog() {
        UserSession.logout()
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The first tap switches the form to register mode, which relabels the first field; the
        // second tap submits.
        a.tap(R.id.register_tv)
        assertEquals("用户名", a.findViewById<TextView>(R.id.confirm_input)!!.hint)
        a.type(R.id.confirm_input, "carol")
        a.type(R.id.password_input, "carol-pass-3")
        a.type(R.id.email_input, "carol@example.com")
        a.tap(R.id.register_tv)
        (a.dialog("privacyDialog") as CommonDialog).binding.confirmButton.performClick()
        waitFor("carol is registered and logged in") { a.isFinishing }
        assertTrue(Backend.server.userExists("carol"))
        assertEquals("carol@example.com", UserSession.userLiveData.value?.email)
    }

    @Test
    fun sendWaitsSixtySecondsAndChecksTheReceiver() {
        val a = Robolectric.buildActivity(ResetPwdActivity::class.java).setup().get()
        val send = a.findViewById<TextView>(R.id.send_tv)!!
        a.type(R.id.receiver_et, "not a receiver")
        // A receiver that is neither phone nor email is refused locally, and the button stays
        // enabled.
        a.tap(R.id.send_tv)
        assertEquals("邮箱或手机号格式不正确", ShadowToast.getTextOfLatestToast())
        assertTrue(send.isEnabled)
        a.type(R.id.receiver_et, "alice@example.com")
        a.tap(R.id.send_tv)
        // triggerActions runs only work due now, starting the countdown without moving the clock.
        clock.triggerActions()
        ShadowLooper.idleMainLooper()
        assertFalse(send.isEnabled)
        assertEquals("60s", send.text.toString())
        // From "60s", 58 seconds leave "2s", and one more reaches the reset label with the button
        // enabled again.
        clock.advanceTimeBy(58, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("2s", send.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isEnabled)
    }

    @Test
    fun resetRefusesAnUnknownReceiverAndABadCode() {
        val vm = ResetPwdVM()
        // Both refusals come from the server on network threads, so waitFor polls the message.
        vm.sendCode("nobody@example.com")
        waitFor("unknown receiver") { vm.mirrorData.value == "该邮箱或手机号未注册" }
        vm.resetPassword("bob", "12x", "bob-pass-3")
        waitFor("bad code") { vm.mirrorData.value == "验证码错误或已过期" }
    }

    @Test
    fun theSessionIsKeptAndClearedByLogOut() {
        val login = LoginVM()
        login.doLogin("bob", "bob-pass-2")
        waitFor("logged in") { login.loginResult.value == true }
        assertEquals("bob", UserSession.userLiveData.value?.username)
        // The token stored in settings must be the one the server issued to this user.
        assertEquals(Backend.server.tokenOf("bob"), SettingsStore.instance.currentToken)
        val p = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        p.tap(R.id.logout_tv)
        // Logout closes the profile screen and clears both the session and the stored token.
        assertTrue(p.isFinishing)
        assertNull(UserSession.userLiveData.value)
        assertEquals("", SettingsStore.instance.currentToken ?: "")
        val verify = VerifyVM()
        // With no session, verify refuses before any request.
        verify.verifyPassword("bob-pass-2")
        assertEquals("请先登录", verify.mirrorData.value)
    }

    @Test
    fun aWrongPasswordDoesNotVerify() {
        loginAs("bob", "bob-pass-2")
        val p = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Editing the username first asks VerifyActivity for the password.
        p.tap(R.id.username_cl)
        assertEquals(Activity.RESULT_CANCELED, verify(p, "not-bobs"))
        // Drains every start the profile screen made, so no edit screen may follow the refusal.
        val started = generateSequence { shadowOf(p).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(ModifyProfileActivity::class.java.name in started)
    }

    @Test
    fun testAccountsMayNotBeModified() {
        // The account is registered through UserSession; the edit screen must close at creation
        // and show the refusal toast.
        runBlocking { UserSession.register("测试账号1", "test-pass-1", "", "") }
        val m = Robolectric.buildActivity(ModifyProfileActivity::class.java,
            Intent().putExtra("extra.what", 1)).setup().get()
        assertTrue(m.isFinishing)
        assertEquals("当前账号不允许进行修改", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun modifyPutsEmailAndPhoneInTheirOwnFields() {
        runBlocking { UserSession.register("hank", "hank-pass-1", "", "") }
        val vm = ModifyProfileVM()
        // Only the third argument is filled; it must land in phone while email stays empty.
        vm.doModify("", "", "13900000008")
        waitFor("the phone is saved") { UserSession.userLiveData.value?.phone == "13900000008" }
        assertEquals("修改成功", vm.loadingData.value)
        assertEquals("", UserSession.userLiveData.value?.email ?: "")
    }
}
