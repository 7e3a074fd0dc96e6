package me.velraren.awsl.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.wallpaper3.UserSession
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Network runs on real threads: idle the main looper until [done] holds (at most 10 s). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    assertTrue(what, done())
}

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

/** Rx time (click throttling, countdowns) runs on this clock once [useTestClock] is called. */
val clock = TestScheduler()

fun useTestClock() = RxJavaPlugins.setComputationSchedulerHandler { clock }

/** Clicks after a second of Rx time, past the 500 ms click throttle. */
fun Activity.click(id: Int) {
    clock.advanceTimeBy(1, TimeUnit.SECONDS)
    findViewById<View>(id)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** Logs [name] in through the session, as the login screen does. */
fun loginAs(name: String, pwd: String) {
    runBlocking { UserSession.loginWithPassword(name, pwd) }
    waitFor("$name is logged in") { UserSession.userLiveData.value?.username == name }
}
