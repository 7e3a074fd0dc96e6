/*
 * Tests the search screen: the local filter over a list handed in, the global server search for
 * pro users, and the keyword history. open builds a host activity and starts search through
 * SettingsProvider.openSearch with a fixed three-item list. type sets the text and drains the main
 * looper so the filter has run. login sets the pro flag on the server before logging in, so the
 * session starts with it. shown and chips read the adapter's filtered ids and the history chips in
 * display order, and after each test the pro flag is cleared for other tests in the same JVM.
 */
package me.velraren.awsl.search

import me.velraren.awsl.AppCase
import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper3.UserSession
import app.wallpaper4.SettingsProvider
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The search screen, from the main toolbar's search action, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest : AppCase() {
    /** Other tests in this JVM share the stand-in: alice goes back to not pro. */
    @After
    fun notPro() = Backend.server.setPro("alice", false)

    /**
     * Builds a Wallpaper with only id, author, comic and tags set.
     */
    private fun wp(id: String, author: String, comic: String, vararg tags: String) =
        Wallpaper().apply { this.id = id; this.author = author; this.comic = comic; this.tags = tags.toList() }

    /**
     * Chosen so case matters: a has the tag sky in lower case, c has SKYLINE in upper case and an
     * empty comic, and b matches neither.
     */
    private val opened = listOf(wp("a", "Alice", "Fate", "sky"), wp("b", "bob", "Naruto", "Sea"), wp("c", "carol", "", "SKYLINE"))

    /** Opens the screen the way the tag dialog and the viewer's toolbox do (SettingsProvider.openSearch). */
    private fun open(searchText: String = "", author: String = ""): SearchActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingsProvider.openSearch(from, opened, searchText, author)
        // The looper is idled once after the screen starts, so its first filter has run before any
        // assertion.
        return AppDriver.next(from, SearchActivity::class.java).also { idle() }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun SearchActivity.shown() = adapter.filteredItems.map { it.id }

    /**
     * Every child of tagGroup is cast to TextView; the texts come back in child order.
     */
    private fun SearchActivity.chips() = (0 until binding.tagGroup.childCount).map { (binding.tagGroup.getChildAt(it) as TextView).text.toString() }

    private fun SearchActivity.type(text: String) {
        binding.searchEt.setText(text)
        idle()
    }

    private fun login(pro: Boolean) {
        Backend.server.setPro("alice", pro)
        // Waits for UserSession.ready before logging in, then idles the looper so observers have
        // seen the login.
        waitFor("session ready") { UserSession.ready }
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        idle()
    }

    @Test
    fun theMainToolbarSearchFiltersTheFeedAndAResultOpensTheViewer() {
        val main = AppDriver.launch()
        val grid = find(main.window.decorView, RecyclerView::class.java)!!
        waitFor("the feed shows wallpapers") { (grid.adapter?.itemCount ?: 0) > 0 }
        shadowOf(main).clickMenuItem(R.id.action_wallpaper_list)
        val a = AppDriver.next(main, SearchActivity::class.java)
        // The keyword is the first held wallpaper's author, so at least one match exists.
        val author = SearchActivity.wallpaperList.first().author
        a.type(author)
        assertTrue(a.shown().isNotEmpty())
        // Every shown item must contain the keyword, ignoring case, in its author, one of its tags
        // or its comic, the same rule the local filter test checks.
        assertTrue(a.adapter.filteredItems.all { author.lowercase() in it.author.lowercase() || it.tags.any { t -> author.lowercase() in t.lowercase() } || author.lowercase() in it.comic.lowercase() })
        // Laid out by hand as in ExploreTest, so that position 0 has a view holder.
        a.binding.contentRv.measure(0, 0)
        a.binding.contentRv.layout(0, 0, 720, 1280)
        val holder = a.binding.contentRv.findViewHolderForAdapterPosition(0) as WallpaperViewHolder
        holder.binding.wallpaperIv.performClick()
        assertEquals(WallpaperActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun localFilterMatchesAuthorTagOrComicIgnoringCaseAndBlankShowsNothing() {
        val a = open(searchText = "sky")
        // sky matches a by its tag and c by SKYLINE ignoring case; b's Sea does not contain it.
        assertEquals(listOf("a", "c"), a.shown())
        a.type("ALI"); assertEquals(listOf("a"), a.shown())
        // " naru " matching Naruto shows the text is trimmed before matching; the next line shows
        // that spaces alone match nothing.
        a.type(" naru "); assertEquals(listOf("b"), a.shown())
        a.type("  "); assertEquals(emptyList<String>(), a.shown())
        // The clear icon stays hidden for whitespace-only text.
        assertTrue(!a.binding.clearIv.isShown)
    }

    @Test
    fun globalSearchTipOpensDonateForNonProAndSearchesTheServerByAuthorForPro() {
        login(pro = false)
        // Non-pro: a keyword brings up the unlock tip, and clicking it starts DonateActivity.
        val a = open(searchText = "星空")
        assertEquals("试试全局搜索，去解锁 >", a.binding.tipsTv.text.toString())
        AppDriver.useTestClock()
        AppDriver.click(a.binding.tipsTv)
        assertEquals(DonateActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        login(pro = true)
        // Opened with only an author, which becomes the search text.
        val b = open(author = "mochi")
        assertEquals("mochi", b.binding.searchEt.text.toString())
        assertEquals("试试全局搜索 >", b.binding.tipsTv.text.toString())
        AppDriver.click(b.binding.tipsTv)
        // The server answer arrives later; it must be non-empty and all by the requested author,
        // replace the adapter's list in the same order, and clear the tip.
        waitFor("server results") { b.viewModel.wallpapers.value != null }
        val found = b.viewModel.wallpapers.value!!
        assertTrue(found.isNotEmpty() && found.all { it.author == "mochi" })
        assertEquals(found.map { it.id }, b.shown())
        assertEquals("", b.binding.tipsTv.text.toString())
    }

    /** A second keyword after a global search starts from now: its newest page, not the part older than the first results. */
    @Test
    fun aSecondGlobalSearchReturnsThatKeywordsNewestPage() {
        login(pro = true)
        AppDriver.useTestClock()
        val a = open()
        a.type("黄昏")
        AppDriver.click(a.binding.tipsTv)
        // The first keyword returns five items; the second keyword must then start from its newest
        // page, which the fixed id list below checks in order.
        waitFor("黄昏 results") { a.viewModel.wallpapers.value?.size == 5 }
        val first = a.viewModel.wallpapers.value
        a.type("咖啡")
        AppDriver.click(a.binding.tipsTv)
        // Compared by identity, so the wait ends as soon as a new result list is set.
        waitFor("咖啡 results") { a.viewModel.wallpapers.value !== first }
        // Ids in descending order; a search continued from the first results would have skipped
        // the newer ones.
        assertEquals(listOf("w29", "w26", "w22", "w17", "w12", "w07", "w02"), a.shown())
    }

    @Test
    fun historyKeepsEachKeywordOnceNewestFirstAndAChipSearchesAgain() {
        val a = open()
        // Searching 猫 twice checks that a repeat moves to the front instead of being added again.
        for (k in listOf("猫", "海边", "猫")) {
            a.type(k)
            // The IME search action is what records the keyword in the history.
            a.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Each wait passes once the keyword just searched is the first chip.
            waitFor("history of $k") { a.chips().firstOrNull() == k }
        }
        assertEquals(listOf("猫", "海边"), a.chips().take(2))
        assertEquals(1, a.chips().count { it == "猫" })
        // Child 1 is the second chip, 海边 after the repeat; tapping it puts that keyword back into
        // the search box.
        a.binding.tagGroup.getChildAt(1).performClick()
        idle()
        assertEquals("海边", a.binding.searchEt.text.toString())
    }
}
