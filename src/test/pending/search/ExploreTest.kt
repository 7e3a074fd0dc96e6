package me.velraren.awsl.search

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import me.velraren.awsl.Backend
import me.velraren.awsl.ui.explore.ExploreActivity
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** J5: the explore screen (bottom nav navExplore starts it by Intent). */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun pullToRefreshShowsARandomFeedThatOpensTheViewerAndTheTagDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExploreActivity::class.java)
        val a = Robolectric.buildActivity(ExploreActivity::class.java, intent).setup().visible().get()
        val refresh = a.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(me.velraren.awsl.R.id.refresh_layout)
        refresh.autoRefresh()
        waitFor("random feed") { a.adapter.itemCount > 0 }
        val first = a.viewModel.value.results.value!!
        assertTrue(first.size <= 20 && first.none { it.isR16 })
        assertEquals(first.size, first.map { it.id }.toSet().size)

        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(me.velraren.awsl.R.id.recycler_view)
        rv.measure(0, 0)
        rv.layout(0, 0, 720, 1280)
        val holder = rv.findViewHolderForAdapterPosition(0) as WallpaperViewHolder
        holder.binding.wallpaperIv.performClick()
        assertEquals(WallpaperActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        holder.binding.wallpaperIv.performLongClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowDialog.getLatestDialog() as? AlertDialog)

        refresh.autoRefresh()
        waitFor("a new random feed") { a.viewModel.value.results.value !== first }
    }
}
