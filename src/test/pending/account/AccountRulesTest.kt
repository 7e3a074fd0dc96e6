package me.velraren.awsl.account

import app.account.actions.RegisterCoroutine
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.Backend
import me.velraren.awsl.ui.account.LoginVM
import me.velraren.awsl.ui.account.ModifyProfileVM
import me.velraren.awsl.ui.account.ResetPwdVM
import me.velraren.awsl.ui.account.VerifyVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the account screens rest on, driven through their view models. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    @Test
    fun emptyOrBadFieldsGetTheCodesMessages() {
        val login = LoginVM()
        login.doLogin(" ", "pass")
        assertEquals("请输入用户名", login.mirrorData.value)
        login.doLogin("alice", "")
        assertEquals("请输入密码", login.mirrorData.value)
        for ((f, message) in listOf(
            listOf("", "", "pass-word", "") to "请输入用户名",
            listOf("13800000009", "", "pass-word", "") to "用户名不可为纯数字",
            listOf("dave", "", "", "") to "请输入密码",
            listOf("dave", "", "12345", "") to "密码过短，请重新输入",
            listOf("dave", "", "pass-word", "dave@") to "邮箱有误",
            listOf("dave", "2345", "pass-word", "") to "手机号有误",
        )) {
            runBlocking { RegisterCoroutine(login, f[0], f[1], f[2], f[3]) }
            assertEquals(message, login.mirrorData.value)
        }
        assertNull(login.loginResult.value)
        val verify = VerifyVM()
        verify.verifyPassword(" ")
        assertEquals("请输入密码", verify.mirrorData.value)
    }

    @Test
    fun theSessionIsKeptAndCleared() {
        val login = LoginVM()
        login.doLogin("bob", "bob-pass-2")
        waitFor("logged in") { login.loginResult.value == true }
        assertEquals("bob", UserSession.userLiveData.value?.username)
        assertEquals(Backend.server.tokenOf("bob"), SettingsStore.instance.currentToken)
        UserSession.logout()
        assertNull(UserSession.userLiveData.value)
        assertEquals("", SettingsStore.instance.currentToken ?: "")
        val verify = VerifyVM()
        verify.verifyPassword("bob-pass-2")
        assertEquals("请先登录", verify.mirrorData.value)
    }

    @Test
    fun modifyPutsEmailAndPhoneInTheirOwnFields() {
        runBlocking { UserSession.register("hank", "hank-pass-1", "", "") }
        val vm = ModifyProfileVM()
        vm.doModify("", "", "13900000008")
        waitFor("the phone is saved") { UserSession.userLiveData.value?.phone == "13900000008" }
        assertEquals("修改成功", vm.loadingData.value)
        assertEquals("", UserSession.userLiveData.value?.email ?: "")
    }

    @Test
    fun resetRefusesAnUnknownReceiverAndABadCode() {
        val vm = ResetPwdVM()
        vm.sendCode("nobody@example.com")
        waitFor("unknown receiver") { vm.mirrorData.value == "该邮箱或手机号未注册" }
        vm.resetPassword("bob", "12x", "bob-pass-3")
        waitFor("bad code") { vm.mirrorData.value == "验证码错误或已过期" }
    }
}
