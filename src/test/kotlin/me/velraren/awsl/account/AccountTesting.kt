/*
 * Shortcuts for the account tests: fill a field, tap through the throttled click, find a dialog by
 * tag, log in, and answer a password check.
 */
package me.velraren.awsl.account

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.R
import me.velraren.awsl.ui.account.VerifyActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Throws if id is not a TextView on this screen; setText fires the field's watchers as typing
 * would.
 */
fun Activity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

/** Clicks the view [id] of this screen through [AppDriver.click]. */
fun Activity.tap(id: Int) = AppDriver.click(findViewById(id)!!)

/**
 * Null when no fragment has that tag; the cast throws for a screen that is not a FragmentActivity.
 */
fun Activity.dialog(tag: String) = (this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)

/** Logs [name] in through the session, as the login screen does. */
fun loginAs(name: String, pwd: String) {
    // Blocks until the call returns, then still waits for the session LiveData to show the user.
    runBlocking { UserSession.loginWithPassword(name, pwd) }
    AppDriver.waitFor("$name is logged in") { UserSession.userLiveData.value?.username == name }
}

/** Answers the VerifyActivity that [host] started for result with [pwd], and hands its result back. */
fun verify(host: Activity, pwd: String): Int {
    val intent = shadowOf(host).nextStartedActivityForResult
    assertEquals(VerifyActivity::class.java.name, intent.intent.component?.className)
    val v = Robolectric.buildActivity(VerifyActivity::class.java, intent.intent).setup().get()
    v.type(R.id.code_edit, pwd)
    v.tap(R.id.commit_btn)
    // Ends on either outcome: the screen finishing or the wrong-password toast.
    AppDriver.waitFor("verify answers") { v.isFinishing || ShadowToast.getTextOfLatestToast() == "密码错误" }
    val code = shadowOf(v).resultCode
    // Delivers the code to host as onActivityResult would, so host reacts before this returns.
    shadowOf(host).receiveResult(intent.intent, code, null)
    ShadowLooper.idleMainLooper()
    return code
}
