package me.velraren.awsl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Drives the app the way a user does: from the launcher intent, with the backend stand-in running. */
object AppDriver {
    /** Rx time (click throttling, countdowns) runs on this clock once [useTestClock] is called. */
    val clock = TestScheduler()

    fun useTestClock() = RxJavaPlugins.setComputationSchedulerHandler { clock }

    /**
     * Starts the activity that the launcher intent resolves to. Frames (the main screen's glass
     * effect blurs on each one) run only as [waitFor] advances the clock. The test class extends
     * AppCase, which starts the backend stand-in before the app reads its setting.
     */
    fun launch(): Activity = launched().get()

    /** The launch of [launch], kept to change the configuration of what it started. */
    fun launched(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        return Robolectric.buildActivity(cls, Intent(launch)).setup().visible()
    }

    /** Network runs on real threads: advances the main looper 100 ms a step until [done] holds (at most 10 s). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    /** The activity that the last startActivity call asked for, started the way Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
        assertTrue("expected ${cls.simpleName}, got ${intent?.component?.className}", intent?.component?.className == cls.name)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks after a second of Rx time, past the app's click throttle. */
    fun click(v: View) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue("$v is clickable", v.performClick())
        ShadowLooper.idleMainLooper()
    }

    fun <T : View> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes what [root] draws to target/screenshots/[name].png. */
    fun shoot(root: View, name: String) {
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val px = IntArray(bmp.width * bmp.height)
        bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        val img = BufferedImage(bmp.width, bmp.height, BufferedImage.TYPE_INT_ARGB)
        img.setRGB(0, 0, bmp.width, bmp.height, px, 0, bmp.width)
        val out = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        ImageIO.write(img, "png", out)
        println("screenshot: ${out.absolutePath}")
    }
}
