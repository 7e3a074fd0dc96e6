package me.velraren.awsl.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity
import me.velraren.dialog.CommonDialog
import me.velraren.dialog.InputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    @Before
    fun setUp() = useTestClock()

    private fun profile() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

    /** Answers the VerifyActivity that [host] started for result with [pwd], and hands its result back. */
    private fun verify(host: Activity, pwd: String): Int {
        val intent = shadowOf(host).nextStartedActivityForResult
        assertEquals(VerifyActivity::class.java.name, intent.intent.component?.className)
        val v = Robolectric.buildActivity(VerifyActivity::class.java, intent.intent).setup().get()
        v.type(R.id.code_edit, pwd)
        v.click(R.id.commit_btn)
        waitFor("verify answers") { v.isFinishing || ShadowToast.getTextOfLatestToast() == "密码错误" }
        val code = shadowOf(v).resultCode
        shadowOf(host).receiveResult(intent.intent, code, null)
        ShadowLooper.idleMainLooper()
        return code
    }

    private fun dialog(a: Activity, tag: String) = (a as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)

    private fun message(a: Activity) = (dialog(a, "commonDialog") as? CommonDialog)?.arguments?.getString("message") ?: ""

    @Test
    fun verifiesThenChangesTheEmail() {
        runBlocking { UserSession.register("frank", "frank-pass-7", "", "") }
        val p = profile()
        assertEquals("frank", p.findViewById<TextView>(R.id.follow_text)!!.text.toString())
        p.click(R.id.email_cl)
        assertEquals(Activity.RESULT_OK, verify(p, "frank-pass-7"))
        val next: Intent = shadowOf(p).nextStartedActivity
        assertEquals(2, next.getIntExtra("extra.what", 0))
        val m = Robolectric.buildActivity(ModifyProfileActivity::class.java, next).setup().get()
        assertEquals("您尚未绑定邮箱", m.findViewById<TextView>(R.id.hint_text)!!.text.toString())
        m.type(R.id.nickname_input, "frank@example.com")
        m.click(R.id.confirm_btn)
        waitFor("the change is saved") { m.isFinishing }
        waitFor("the session follows") { UserSession.userLiveData.value?.email == "frank@example.com" }
        assertEquals("", UserSession.userLiveData.value?.phone ?: "")
        assertEquals("frank@example.com", p.findViewById<TextView>(R.id.id_text)!!.text.toString())
    }

    @Test
    fun aWrongPasswordDoesNotVerify() {
        loginAs("bob", "bob-pass-2")
        val p = profile()
        p.click(R.id.username_cl)
        assertEquals(Activity.RESULT_CANCELED, verify(p, "not-bobs"))
        val started = generateSequence { shadowOf(p).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(ModifyProfileActivity::class.java.name in started)
    }

    @Test
    fun testAccountsMayNotBeModified() {
        runBlocking { UserSession.register("测试账号1", "test-pass-1", "", "") }
        val m = Robolectric.buildActivity(ModifyProfileActivity::class.java,
            Intent().putExtra("extra.what", 1)).setup().get()
        assertTrue(m.isFinishing)
        assertEquals("当前账号不允许进行修改", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logOutClearsTheSession() {
        loginAs("bob", "bob-pass-2")
        val p = profile()
        p.click(R.id.logout_tv)
        assertTrue(p.isFinishing)
        assertEquals(null, UserSession.userLiveData.value)
        assertEquals("", SettingsStore.instance.currentToken ?: "")
    }

    @Test
    fun deletesTheAccountOverTheChannel() {
        runBlocking { UserSession.register("gina", "gina-pass-8", "", "") }
        val p = profile()
        p.click(R.id.delete_tv)
        (dialog(p, "commonDialog") as CommonDialog).binding.confirmButton.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        waitFor("the second warning") { message(p).startsWith("账号删除后所有数据") }
        (dialog(p, "commonDialog") as CommonDialog).binding.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        val input = dialog(p, "inputDialog") as InputDialog
        input.binding.inputText.setText("我清楚删除账号不可恢复")
        input.binding.messageText.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, verify(p, "gina-pass-8"))
        waitFor("the deletion is scheduled") {
            message(p).startsWith("提交成功")
        }
        Backend.server.setClock { System.currentTimeMillis() + 8L * 24 * 3600_000 }
        assertFalse(Backend.server.userExists("gina"))
        Backend.server.setClock { System.currentTimeMillis() }
    }
}
