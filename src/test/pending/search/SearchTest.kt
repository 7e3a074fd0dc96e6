package me.velraren.awsl.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.Backend
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J8: the search screen, opened the way SettingsProvider.openSearch opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    private fun wp(id: String, author: String, comic: String, vararg tags: String) =
        Wallpaper().apply { this.id = id; this.author = author; this.comic = comic; this.tags = tags.toList() }

    private val opened = listOf(wp("a", "Alice", "Fate", "sky"), wp("b", "bob", "Naruto", "Sea"), wp("c", "carol", "", "SKYLINE"))

    private fun open(searchText: String = "", author: String = ""): SearchActivity {
        SearchActivity.wallpaperList = opened
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("extra.searchText", searchText).putExtra("extra.author", author)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
            .also { idle() }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun SearchActivity.shown() = viewModel.stateLiveData.value!!.map { it.id }

    private fun SearchActivity.chips() = (0 until binding.tagGroup.childCount).map { (binding.tagGroup.getChildAt(it) as TextView).text.toString() }

    private fun SearchActivity.type(text: String) {
        binding.searchEt.setText(text)
        idle()
    }

    private fun login(pro: Boolean) {
        Backend.server.setPro("alice", pro)
        waitFor("session ready") { UserSession.ready }
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        idle()
    }

    @Test
    fun searchTextFiltersTheOpenedListAndAResultOpensTheViewer() {
        val a = open(searchText = "sky")
        assertEquals("sky", a.binding.searchEt.text.toString())
        assertEquals(listOf("a", "c"), a.shown())
        assertEquals(2, a.adapter.itemCount)
        a.binding.contentRv.measure(0, 0)
        a.binding.contentRv.layout(0, 0, 720, 1280)
        val holder = a.binding.contentRv.findViewHolderForAdapterPosition(0) as WallpaperViewHolder
        holder.binding.wallpaperIv.performClick()
        assertEquals(WallpaperActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun localFilterMatchesAuthorTagOrComicIgnoringCaseAndBlankShowsNothing() {
        val a = open()
        a.type("ALI"); assertEquals(listOf("a"), a.shown())
        a.type(" naru "); assertEquals(listOf("b"), a.shown())
        a.type("Sky"); assertEquals(listOf("a", "c"), a.shown())
        a.type("  "); assertEquals(emptyList<String>(), a.shown())
        assertTrue(!a.binding.clearIv.isShown)
    }

    @Test
    fun globalSearchTipOpensDonateForNonPro() {
        login(pro = false)
        val a = open(searchText = "星空")
        val tip = a.binding.tipsTv.text.toString()
        assertTrue(tip, tip.contains("解锁"))
        a.binding.tipsTv.performClick()
        idle()
        assertEquals(DonateActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun globalSearchTipSearchesTheServerByAuthorForPro() {
        login(pro = true)
        val a = open(author = "mochi")
        assertEquals("mochi", a.binding.searchEt.text.toString())
        assertEquals("试试全局搜索 >", a.binding.tipsTv.text.toString())
        a.binding.tipsTv.performClick()
        waitFor("server results") { a.viewModel.wallpapers.value != null }
        val found = a.viewModel.wallpapers.value!!
        assertTrue(found.isNotEmpty() && found.all { it.author == "mochi" })
        assertEquals(found.size, a.adapter.itemCount)
        assertEquals("", a.binding.tipsTv.text.toString())
    }

    @Test
    fun historyKeepsEachKeywordOnceNewestFirstAndAChipSearchesAgain() {
        login(pro = false)
        val a = open()
        for (k in listOf("猫", "海边", "猫")) {
            a.type(k)
            a.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("history of $k") { a.chips().firstOrNull() == k }
        }
        assertEquals(listOf("猫", "海边"), a.chips().take(2))
        assertEquals(1, a.chips().count { it == "猫" })
        a.binding.tagGroup.getChildAt(1).performClick()
        idle()
        assertEquals("海边", a.binding.searchEt.text.toString())
    }
}
