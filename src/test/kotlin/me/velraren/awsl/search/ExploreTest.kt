/*
 * Walks from the main screen's bottom navigation into the explore screen and checks its random
 * feed. The feed must hold at most twenty items, none flagged isR16, with no repeated ids. A tap
 * must open the viewer, a long press a dialog, and a pull-to-refresh must replace the list. The
 * main feed is awaited first, so the navigation is used on a loaded screen.
 */
package me.velraren.awsl.search

import me.velraren.awsl.AppCase
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.R
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The explore screen, from the main screen's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExploreTest : AppCase() {
    @Test
    fun theBottomNavOpensARandomFeedThatRefreshesOpensTheViewerAndTheTagDialog() {
        val main = AppDriver.launch()
        val grid = find(main.window.decorView, RecyclerView::class.java)!!
        waitFor("the feed shows wallpapers") { (grid.adapter?.itemCount ?: 0) > 0 }
        val nav = find(main.window.decorView, BottomNavigationView::class.java)!!
        // The item view is clicked and the main looper idled, so ExploreActivity has been started
        // before next() looks for it.
        nav.findViewById<View>(R.id.navExplore)!!.performClick()
        ShadowLooper.idleMainLooper()
        val a = AppDriver.next(main, ExploreActivity::class.java)
        waitFor("random feed") { a.adapter.itemCount > 0 }
        // Keeps the exact list object so the refresh at the end can be detected by identity.
        val first = a.viewModel.value.results.value!!
        assertTrue(first.size <= 20 && first.none { it.isR16 })
        // Comparing the size with the count of distinct ids detects duplicates.
        assertEquals(first.size, first.map { it.id }.toSet().size)

        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measured and laid out by hand at 720 by 1280 px (360 by 640 dp at xhdpi's factor of 2,
        // from the Config) so that position 0 gets a view holder.
        rv.measure(0, 0)
        rv.layout(0, 0, 720, 1280)
        val holder = rv.findViewHolderForAdapterPosition(0) as WallpaperViewHolder
        holder.binding.wallpaperIv.performClick()
        assertEquals(WallpaperActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        holder.binding.wallpaperIv.performLongClick()
        // The looper is idled so anything queued by the long press has run before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowDialog.getLatestDialog() as? AlertDialog)

        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
        // autoRefresh is started only once the first refresh has settled to None, and it must
        // return true.
        waitFor("the first refresh has finished") { refresh.state == RefreshState.None }
        assertTrue(refresh.autoRefresh())
        // Compared by identity, so a new list object counts even if its content is the same.
        waitFor("a new random feed") { a.viewModel.value.results.value !== first }
    }
}
