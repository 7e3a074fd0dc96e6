package me.velraren.awsl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.app.AwslApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Starts the app the way Android does: the manifest's Application, then the activity that the
 * launcher intent resolves to, against the backend stand-in. Writes target/screenshots/start.png
 * and prints the texts the screen shows (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    @Test
    fun startsOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AwslApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        // Frames (the glass effect blurs on each one) run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().visible().get()
        val root = activity.window.decorView
        // The first page comes from the backend stand-in on a worker thread.
        var tries = 0
        while (tries++ < 100 && (find(root, RecyclerView::class.java)?.adapter?.itemCount ?: 0) == 0) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }

        assertNotNull(find(root, androidx.appcompat.widget.Toolbar::class.java))
        assertNotNull(find(root, DrawerLayout::class.java))
        assertNotNull(find(root, NavigationView::class.java))
        assertNotNull(find(root, BottomNavigationView::class.java))
        val grid = find(root, RecyclerView::class.java)!!
        assertTrue("the feed shows wallpapers", grid.adapter!!.itemCount > 0)

        shoot(root, "start")
        texts(root).forEach { println("text: $it") }
    }

    private fun <T : View> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shoot(root: View, name: String) {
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
