/*
 * Checks the rules behind the main screen one at a time. These are MainSortListener's choice of
 * sort order, where paging ends, the keyword and R16 filtering of filterWallpapers, and
 * MainActionHandler's update offer. The last case checks the privacy flag at launch. Most cases
 * start from MainScreenTest.feed(). They share its settings reset, which runs before and after
 * each test so stored settings do not leak between tests.
 */
package me.velraren.awsl.main

import me.velraren.awsl.AppCase
import app.launcher.LaunchState
import app.model.VersionInfo
import app.settings.SettingsStore
import app.ui.handlers.MainActionHandler
import app.ui.handlers.MainSortListener
import app.util.ListMerger.Companion.filterWallpapers
import app.wallpaper3.SortOrder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import me.velraren.awsl.AppDriver
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.UpdateDialog
import me.velraren.awsl.main.MainScreenTest.Companion.feed
import me.velraren.awsl.main.MainScreenTest.Companion.resetSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The rules the main screen's jobs rest on: sort choice, paging end, block filter, version comparison, privacy once. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainRulesTest : AppCase() {
    @Before @After
    fun defaults() = resetSettings()

    @Test
    fun pullDownIsRandomOnlyWhenSetAndListFilled() {
        val a = feed()
        val sort = MainSortListener(a)
        sort.onRefresh(a.binding.refreshLayout)
        assertEquals(SortOrder.DEFAULT, a.viewModel.cachePolicy)
        SettingsStore.instance.mainPullDown = "随机排序壁纸"
        sort.onRefresh(a.binding.refreshLayout)
        assertEquals(SortOrder.RANDOM, a.viewModel.cachePolicy)
        // The setting alone is not enough: once wallpapers is emptied, the same setting falls back
        // to DEFAULT.
        a.viewModel.wallpapers.value = emptyList()
        sort.onRefresh(a.binding.refreshLayout)
        assertEquals(SortOrder.DEFAULT, a.viewModel.cachePolicy)
    }

    @Test
    fun pagingEndsWhenAPageAddsNothing() {
        val a = feed()
        val layout = a.binding.refreshLayout
        // The refresh layout's no-more-data flag is a private field, so it is read by reflection.
        val noMore = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }
        var size = a.adapter.itemCount
        while (!noMore.getBoolean(layout)) {
            val before = size
            assertTrue("load more starts in ${layout.state}", layout.autoLoadMore())
            // A page counts as done when the layout is idle and either the item count grew or the
            // no-more flag was set.
            AppDriver.waitFor("the page arrives") { layout.state == RefreshState.None && (a.adapter.itemCount > before || noMore.getBoolean(layout)) }
            size = a.adapter.itemCount
            // Stops the loop failing to end if the flag is never set.
            assertTrue("pages end within the seed", size < 100)
        }
        // When paging ends, the view model's start time equals the last wallpaper's createdAt.
        assertEquals(a.viewModel.wallpapers.value!!.last().createdAt, a.viewModel.startTime.time)
        assertFalse(layout.autoLoadMore())
    }

    @Test
    fun blockedKeywordsAndR16AreFilteredForGuests() {
        fun w(id: String, author: String = "", comic: String = "", tags: List<String> = emptyList(), r16: Boolean = false) =
            Wallpaper().apply { this.id = id; this.author = author; this.comic = comic; this.tags = tags; isR16 = r16 }
        val list = listOf(w("1", author = "aki"), w("2", comic = "星海旅人"), w("3", tags = listOf("", "猫")),
            w("4", author = "Rin", tags = listOf("夜景")), w("5", r16 = true))
        // With no keywords, or only a blank one, just the R16 wallpaper 5 is dropped.
        assertEquals(listOf("1", "2", "3", "4"), list.filterWallpapers(null).map { it.id })
        assertEquals(listOf("1", "2", "3", "4"), list.filterWallpapers(listOf(" ")).map { it.id })
        // Matching is by whole author, comic or tag: aki, 星海旅人 and 猫 drop 1, 2 and 3, 4 stays, and
        // 5 is dropped as R16.
        assertEquals(listOf("4"), list.filterWallpapers(listOf("aki", "星海旅人", "猫")).map { it.id })
        assertEquals("names merely containing one hide nothing", listOf("1", "2", "3", "4"),
            list.filterWallpapers(listOf("akira", "星海旅人号", "猫咪咖啡馆")).map { it.id })
    }

    @Test
    fun updateIsOfferedAbove102UnlessIgnored() {
        val a = feed()
        val fm = a.supportFragmentManager
        fun offered(code: Int, name: String): Boolean {
            // Offered means one more UpdateDialog after pending transactions run, so dialogs from
            // earlier calls are not counted.
            val before = fm.fragments.count { it is UpdateDialog }
            MainActionHandler(a, 3).invoke(VersionInfo().apply { this.code = code; this.name = name })
            fm.executePendingTransactions()
            return fm.fragments.count { it is UpdateDialog } > before
        }
        assertFalse(offered(102, "1.0.2"))
        assertTrue(offered(103, "1.0.3"))
        SettingsStore.instance.ignoreVersion = "1.0.3"
        assertFalse(offered(103, "1.0.3"))
        // Ignoring 1.0.3 by name hides only that version; 1.0.4 is still offered.
        assertTrue(offered(104, "1.0.4"))
    }

    @Test
    fun privacyDialogIsNotShownOnceAgreed() {
        SettingsStore.instance.agreePrivacy = true
        // The privacy dialog is marked as due, but because agreement was stored earlier, launch
        // clears the flag without showing the dialog.
        LaunchState.pendingPrivacy = true
        val a = AppDriver.launch()
        assertNull((a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("privacyDialog"))
        assertFalse(LaunchState.pendingPrivacy)
        assertNotNull(a)
    }
}
