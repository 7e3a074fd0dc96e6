/*
 * Logs in end to end from the main screen. A Pro account is registered and logged out, then the
 * app is launched, the drawer header is clicked to open the login screen and credentials are
 * typed. Once the screen closes, the stored token, the header's name, email and Pro badge are
 * checked, and a second header click must open the profile.
 */
package me.velraren.awsl.account

import me.velraren.awsl.AppCase
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log in from the drawer header of the main screen; the session, the header and the pro state follow (the header now opens the profile). */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppCase() {
    @Test
    fun logsInFromTheDrawerHeader() {
        AppDriver.useTestClock()
        runBlocking { UserSession.register("ivy", "ivy-pass-4", "ivy@example.com", "") }
        UserSession.logout()
        // Pro is set on the server while no one is logged in, so the badge must stay hidden until
        // login.
        Backend.server.setPro("ivy", true)
        val main = AppDriver.launch()
        val header = AppDriver.find(main.window.decorView, NavigationView::class.java)!!.getHeaderView(0)
        val name = header.findViewById<TextView>(R.id.name_tv)!!
        assertEquals("点击登录", name.text.toString())
        val pro = header.findViewById<View>(R.id.pro_tv)!!
        // "Not VISIBLE" covers both invisible and gone.
        assertFalse(pro.visibility == View.VISIBLE)
        AppDriver.click(header.findViewById(R.id.header_container)!!)
        // Takes the started intent from the queue and builds LoginActivity from it.
        val a = AppDriver.next(main, LoginActivity::class.java)
        // Logs in with the email rather than the username.
        a.type(R.id.confirm_input, "ivy@example.com")
        a.type(R.id.password_input, "ivy-pass-4")
        a.tap(R.id.login_tv)
        waitFor("the screen closes once logged in") { a.isFinishing }
        assertEquals(Backend.server.tokenOf("ivy"), SettingsStore.instance.currentToken)
        assertEquals("ivy", name.text.toString())
        assertEquals("ivy@example.com", header.findViewById<TextView>(R.id.other_tv)!!.text.toString())
        assertTrue(pro.visibility == View.VISIBLE && UserSession.mediatorUser.value == true)
        // The same header click now leads to the profile; next asserts the class.
        AppDriver.click(header.findViewById(R.id.header_container)!!)
        AppDriver.next(main, ProfileActivity::class.java)
    }
}
