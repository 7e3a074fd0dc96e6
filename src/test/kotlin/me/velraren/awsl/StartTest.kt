/*
 * Smoke test: launches the app from its launcher intent, waits for the feed to fill from the test
 * server, checks the main screen's toolbar, drawer and navigation, then writes a screenshot and
 * prints the visible texts.
 */
package me.velraren.awsl

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.app.AwslApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way Android does: the manifest's Application, then the activity that the
 * launcher intent resolves to, against the backend stand-in. Writes target/screenshots/start.png
 * and prints the texts the screen shows (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest : AppCase() {
    @Test
    fun startsOnTheMainScreen() {
        val activity = AppDriver.launch()
        // Confirms that the manifest's Application class was used.
        assertTrue(RuntimeEnvironment.getApplication() is AwslApp)
        val root = activity.window.decorView
        // The first page comes from the backend stand-in on a worker thread.
        val grid = find(root, RecyclerView::class.java)!!
        // Adapter items can arrive before any row is laid out, hence the second wait.
        AppDriver.waitFor("the feed shows wallpapers") { (grid.adapter?.itemCount ?: 0) > 0 }

        assertNotNull(find(root, androidx.appcompat.widget.Toolbar::class.java))
        assertNotNull(find(root, DrawerLayout::class.java))
        assertNotNull(find(root, NavigationView::class.java))
        assertNotNull(find(root, BottomNavigationView::class.java))

        // Waits until a row exists and the first one is not above the top, so the screenshot shows
        // a settled list.
        AppDriver.waitFor("the refresh has settled") { grid.childCount > 0 && grid.getChildAt(0).top >= 0 }
        AppDriver.shoot(root, "start")
        AppDriver.texts(root).forEach { println("text: $it") }
    }
}
