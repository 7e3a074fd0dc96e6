/*
 * Tests the rank list and its detail screens. rankRow finds a titled row by adapter position,
 * scrolls it into view and waits for its view holder, since RecyclerView only binds rows that are
 * laid out. The first test walks from the bottom nav through the hot rank's strip and detail to
 * the gated favourite rank. The second opens the favourite detail directly and flips the server's
 * pro flag between two openings. RankCase does the session and pro cleanup.
 */
package me.velraren.awsl.rank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.AppDriver.next
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.rank.RankActivity
import me.velraren.awsl.ui.rank.RankDetailActivity
import me.velraren.awsl.ui.rank.RankVH
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import android.content.Intent
import app.rank.RankCategory
import me.velraren.awsl.account.loginAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The row of [title] in the rank list, scrolled into view. */
fun rankRow(rank: RankActivity, title: String): RankVH {
    val list = find(rank.window.decorView, RecyclerView::class.java)!!
    // The position comes from the adapter's items, not from views, so rows below the screen are
    // found too; -1 means there is no such row.
    val pos = rank.rankAdapter.items.indexOfFirst { it.title == title }
    assertTrue("a $title row", pos >= 0)
    list.scrollToPosition(pos)
    // findViewHolderForAdapterPosition returns null until a layout pass has placed the row, so it
    // is polled.
    waitFor("the $title row is laid out") { list.findViewHolderForAdapterPosition(pos) != null }
    return list.findViewHolderForAdapterPosition(pos) as RankVH
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RankTest : RankCase() {
    /** The bottom nav opens the ranks; a row opens its detail list; the favourite rank is gated for a non-pro user. */
    @Test
    fun ranksFromTheBottomNav() {
        AppDriver.useTestClock()
        val main = AppDriver.launch()
        val nav = find(main.window.decorView, BottomNavigationView::class.java)!!
        AppDriver.click(nav.findViewById<View>(R.id.navRank)!!)
        val rank = next(main, RankActivity::class.java)
        // The ranks arrive after the screen starts; the first row must be the hot rank.
        waitFor("the ranks arrive") { rank.rankAdapter.itemCount > 0 }
        assertEquals("热门排行", rank.rankAdapter.items[0].title)

        val hot = rankRow(rank, "热门排行")
        waitFor("the strip shows wallpapers") { hot.binding.itemList.childCount > 0 }
        // Clicks the strip's first thumbnail; the next assertion only reads the intent it started.
        AppDriver.click(hot.binding.itemList.getChildAt(0))
        // the viewer itself is tested in viewer/: here only that the app asks for it
        assertEquals(WallpaperActivity::class.java.name, shadowOf(rank).nextStartedActivity.component!!.className)
        // contentLayout is the row's own click target, apart from the thumbnails, and opens the
        // detail with the title as an extra.
        AppDriver.click(hot.binding.contentLayout)
        val detail = next(rank, RankDetailActivity::class.java)
        assertEquals("热门排行", detail.intent.getStringExtra("extra.title"))
        waitFor("the hot rank lists wallpapers") { detail.adapter.itemCount > 0 }

        val love = rankRow(rank, "收藏排行")
        // For a non-pro user, the favourite row's title shows the upgrade text instead of the
        // rank's name.
        assertEquals("需开通高级版", love.binding.titleText.text.toString())
        AppDriver.click(love.binding.contentLayout)
        val gated = next(rank, RankDetailActivity::class.java)
        // The gated detail finishes itself at once and starts DonateActivity, which next(gated, …)
        // finds.
        assertTrue(gated.isFinishing)
        next(gated, DonateActivity::class.java)
    }

    /** The favourite rank loads for a pro user; when the server no longer counts the user as pro, its answer opens DonateActivity. */
    @Test
    fun favouriteRankFollowsTheServersProGate() {
        Backend.server.setPro("alice", true)
        loginAs("alice", "alice-pass-1")
        // A local function, so both openings use the same Intent: the LOVE rank type and its
        // title.
        fun open() = Robolectric.buildActivity(RankDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RankDetailActivity::class.java)
                .putExtra("extra.rankType", RankCategory.LOVE).putExtra("extra.title", "收藏排行")).setup().get()
        val love = open()
        waitFor("the favourite rank lists wallpapers") { love.adapter.itemCount > 0 }

        // Only the server flag changes; the session stays logged in, so the refusal comes from the
        // server's answer to the second opening.
        Backend.server.setPro("alice", false)
        val refused = open()
        waitFor("the refusal opens DonateActivity") {
            // peekNextStartedActivity leaves the intent queued instead of removing it, so repeated
            // polling keeps seeing it.
            shadowOf(refused).peekNextStartedActivity()?.component?.className == DonateActivity::class.java.name
        }
        assertEquals(0, refused.adapter.itemCount)
    }
}
