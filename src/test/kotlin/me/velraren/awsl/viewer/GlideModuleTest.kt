/*
 * Opens the viewer on the feed, moves to the second page and waits until LiveDataCache reports 100
 * for that page's original URL. It then checks that the page's progress view is not visible.
 */
package me.velraren.awsl.viewer

import android.view.View
import app.wallpaper.LiveDataCache
import me.velraren.awsl.AppDriver
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The page loads the original through Glide's app module (the app's OkHttp client), whose progress shows over the thumbnail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GlideModuleTest : ViewerCase() {
    /**
     * The next page, as the user swipes to it: its fragment observes its original's progress before it starts the download
     * (the current page's original is also fetched by the toolbox for its size, which on a local server can finish first).
     */
    @Test
    fun theOriginalsDownloadProgressReachesThePage() {
        val list = ViewerTest.feed()
        val a = ViewerTest.open(list)
        // Index 1 is the second page, whose download starts only after its fragment observes the
        // progress.
        a.binding.viewPager.currentItem = 1
        val page = ViewerTest.loaded(a)
        // Only the app client's interceptor reports into LiveDataCache; at 100 the page hides its progress view.
        AppDriver.waitFor("the download is done") { LiveDataCache.getLiveData(list[1].url).value == 100 }
        // Both GONE and INVISIBLE pass; only VISIBLE fails.
        assertNotEquals(View.VISIBLE, page.binding.progress.visibility)
    }
}
