/*
 * Exercises the favourites, history and block-list screens, logging in through UserSession against
 * the Backend server. view() records wallpapers in the Room history the way WallpaperVM does.
 * nodes, composeTexts and tap reach the Compose screens through their semantics tree. layOut and
 * shown give views a real size, so their children exist and can be clicked. Each step polls with
 * AppDriver.waitFor until the LiveData, adapter or DAO it reads has been filled.
 */
package me.velraren.awsl.love

import me.velraren.awsl.AppCase
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.model.FavoriteGroup
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.Backend
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import me.velraren.awsl.ui.wallpaper.HistoryActivity
import me.velraren.awsl.ui.main.MainAdapter
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import me.velraren.awsl.R
import db.room.AppComponentHolder
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import me.velraren.awsl.db.UserDbProvider
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.ui.draw.BlockActivity
import org.robolectric.shadows.ShadowLooper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.velraren.dialog.ListDialog
import app.util.ListMerger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoveTest : AppCase() {
    fun login(name: String = "alice", pwd: String = "alice-pass-1") {
        runBlocking { UserSession.loginWithPassword(name, pwd) }
        // Waits until userLiveData reports the name, so later steps see the session as that user.
        AppDriver.waitFor("$name is logged in") { UserSession.userLiveData.value?.username == name }
    }

    /** The viewer's love action asks for a group and favourites the wallpaper into it. */
    @Test
    fun viewerFavouritesIntoAGroup() {
        AppDriver.useTestClock()
        login()
        // The test expects alice's two groups to be loaded before the dialog lists them.
        AppDriver.waitFor("groups loaded") { ListMerger.getCurrentRepository()!!.groupsLiveData.value!!.size == 2 }
        val repo = ListMerger.getCurrentRepository()!!
        // WallpaperActivity.toggleFavorite's call, on a host activity: the viewer's pager does not start here yet
        val viewer = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = WallpaperVM()
        val w05 = Wallpaper().apply { id = "w05" }
        vm.observeWallpaper(w05)
        // Keeps an observer on resultLiveData for the whole test, so it is active while the wait
        // below reads its value.
        vm.resultLiveData.observeForever { }
        vm.showWallpaperFragment(viewer.supportFragmentManager, w05)
        AppDriver.waitFor("the group dialog") { viewer.supportFragmentManager.findFragmentByTag("listDialog")?.view != null }
        val dialog = viewer.supportFragmentManager.findFragmentByTag("listDialog") as ListDialog
        val list = find(dialog.requireView(), RecyclerView::class.java)!!
        // The dialog's list has no size here, so it is measured and laid out by hand; without
        // this, getChildAt would find no rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Index 3 counts from zero over the four rows named after it, so it picks the last group.
        AppDriver.click(list.getChildAt(3)) // 收藏并关闭分组功能, 不分组, 星空, 猫
        // Both parts are needed: the view model's result reports the favourite, and the group's
        // LiveData shows the repository has loaded that group.
        AppDriver.waitFor("w05 is marked") { vm.resultLiveData.value == true && repo.groupLiveData["猫"]?.value != null }
        // The repository must not have been replaced while favouriting, or the values read below
        // would come from another instance.
        assertTrue(repo === ListMerger.getCurrentRepository())
        assertEquals(listOf("w05"), repo.groupWallpapers("猫").value!!.map { it.id })
        // The tile count (2) and the loaded list (only w05) come from different LiveData, so each
        // is asserted on its own.
        assertEquals(2, repo.groupsLiveData.value!!.first { it.name == "猫" }.count)
    }

    /** The drawer's favourites item opens the two group tiles and the ungrouped favourites. */
    @Test
    fun favouritesShowGroupsAndUngrouped() {
        login()
        val intent = Intent(RuntimeEnvironment.getApplication(), LoveActivity::class.java)
        val activity = Robolectric.buildActivity(LoveActivity::class.java, intent).setup().get()
        val rv = find(activity.window.decorView, RecyclerView::class.java)!!
        // At least four items means the two group tiles plus the two ungrouped favourites checked
        // below.
        AppDriver.waitFor("groups and favourites") { activity.adapter.items.size >= 4 }
        val groups = activity.adapter.items.filterIsInstance<FavoriteGroup>()
        assertEquals(listOf("星空", "猫"), groups.map { it.name })
        // Sorted so the order the adapter shows them in does not matter.
        assertEquals(listOf("w15", "w21"), activity.adapter.items.filterIsInstance<Wallpaper>().map { it.id }.sorted())
    }

    /** Views [ids] the way the viewer does (WallpaperVM.observeWallpaper records each in the history), oldest first. */
    fun view(vararg ids: String) = ids.forEach { wid ->
        val vm = WallpaperVM()
        // Each wallpaper gets a thumbnail URL on the Backend server and a single tag before it is
        // observed.
        vm.observeWallpaper(Wallpaper().apply { id = wid; thumbUrl = Backend.server.url() + "img/$wid-thumb.png"; tags = listOf("t") })
        // Waiting until wid heads the history makes the next view start only after this one is
        // stored, which keeps the order fixed.
        AppDriver.waitFor("$wid in history") { history().firstOrNull() == wid }
        Thread.sleep(2) // each view gets its own time
    }

    /**
     * Reads page 0 of the history on the IO dispatcher and keeps only the ids, newest first, which
     * view() relies on when it checks firstOrNull.
     */
    fun history() = runBlocking(Dispatchers.IO) { AppComponentHolder.database().saveHistoryDao().getAll(0).map { it.id } }

    /** The drawer's history item lists the viewed wallpapers, newest first; clear all empties it. */
    @Test
    fun historyListsViewedWallpapersAndClears() {
        view("w01", "w02", "w03")
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)).setup().visible().get()
        val adapter = find(activity.window.decorView, RecyclerView::class.java)!!.adapter as MainAdapter
        AppDriver.waitFor("the viewed wallpapers") { adapter.itemCount >= 3 }
        // The three views were made oldest first, so newest-first order reverses them.
        assertEquals(listOf("w03", "w02", "w01"), activity.viewModel.historyData.value!!.take(3).map { (it as Wallpaper).id })
        AppDriver.useTestClock()
        // The menu's delete item opens a confirm dialog rather than clearing at once; its confirm
        // button is found by its text.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.delete)
        AppDriver.waitFor("the confirm dialog") { activity.supportFragmentManager.findFragmentByTag("commonDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("commonDialog")!!
        AppDriver.click(findText(dialog.requireView(), "确定")!!)
        AppDriver.waitFor("the list is cleared") { adapter.itemCount == 0 }
        // Clearing must reach the Room table, not only the adapter.
        assertEquals(emptyList<String>(), history())
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It goes through
     * ViewGroup children in index order and gives null when nothing matches.
     */
    fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** The Compose nodes on screen, in drawing order (the app's Compose screens have no views to click). */
    fun nodes(root: View): List<SemanticsNode> {
        // The Compose host is found as a View implementing ViewRootForTest; the unchecked cast of
        // the class lets find look for an interface type.
        val owner = find(root, ViewRootForTest::class.java as Class<View>) as ViewRootForTest
        // A pre-order walk over the unmerged tree, so nodes merged into a parent still appear on
        // their own.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Flattens every node's Text property into plain strings; nodes without text add nothing.
     */
    fun composeTexts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    fun tap(node: SemanticsNode) {
        // Calls the node's click action directly, then idles the main looper so the resulting work
        // and any dialog transaction run before the caller checks.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reads the keywords from the logged-in user's database, to confirm that the UI changes were
     * stored.
     */
    fun blocks() = runBlocking { UserDbProvider.currentUserDb().blockDao().getAll().map { it.keyword } }

    /** The drawer's block item lists the keywords; the add button's dialog adds one, its delete button removes it. */
    @Test
    fun blockKeywordsAddAndDelete() {
        login()
        AppDriver.useTestClock()
        val activity = Robolectric.buildActivity(BlockActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BlockActivity::class.java)).setup().visible().get()
        val root = activity.window.decorView
        // The tips text shows while the block list is empty, so it marks both a loaded screen and
        // the empty state.
        AppDriver.waitFor("the tips") { "如何添加屏蔽？" in composeTexts(root) }
        // On this screen the last clickable node in drawing order is the add button.
        tap(nodes(root).last { SemanticsActions.OnClick in it.config })
        AppDriver.waitFor("the input dialog") { activity.supportFragmentManager.findFragmentByTag("inputDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("inputDialog")!!.requireView()
        find(dialog, EditText::class.java)!!.setText("KUMO")
        AppDriver.click(findText(dialog, "确定")!!)
        AppDriver.waitFor("KUMO is listed") { "KUMO" in composeTexts(root) }
        assertEquals(listOf("KUMO"), blocks())
        // With one keyword listed, the first clickable node is that keyword's delete button.
        tap(nodes(root).first { SemanticsActions.OnClick in it.config })
        AppDriver.waitFor("the list is empty again") { "如何添加屏蔽？" in composeTexts(root) }
        assertEquals(emptyList<String>(), blocks())
    }

    /** Moving selected favourites into a new group takes them off the ungrouped list; the group's tile opens them. */
    @Test
    fun selectedFavouritesMoveIntoAGroup() {
        login("bob", "bob-pass-2")
        AppDriver.useTestClock()
        val activity = Robolectric.buildActivity(LoveActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoveActivity::class.java)).setup().visible().get()
        val rv = find(activity.window.decorView, RecyclerView::class.java)!!
        // Two items and two child views: bob has two ungrouped favourites and no group, and both
        // rows are bound.
        AppDriver.waitFor("bob's favourites") { activity.adapter.items.size == 2 && rv.childCount == 2 }
        // In selection mode a tap on the picture selects it instead of opening it.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.menu_choose)
        val pos = activity.adapter.items.indexOfFirst { (it as Wallpaper).id == "w17" }
        layOut(rv)
        AppDriver.click((rv.findViewHolderForAdapterPosition(pos) as WallpaperViewHolder).binding.wallpaperIv)
        AppDriver.click(shown(activity.binding.groupLl)) // bob has no group yet: the action asks for a new one's name
        val input = activity.supportFragmentManager.findFragmentByTag("inputDialog")!!.requireView()
        find(input, EditText::class.java)!!.setText("夜")
        AppDriver.click(findText(input, "确定")!!)
        // Once the new group is made and w17 is moved into it, the list drops w17 and gains the
        // group's tile.
        AppDriver.waitFor("w17 left the list") { activity.adapter.items.none { it is Wallpaper && it.id == "w17" } }
        val tile = activity.adapter.items.filterIsInstance<FavoriteGroup>().single()
        assertEquals("夜" to 1, tile.name to tile.count)
        // Leaving selection mode lets a click on the tile open the group instead of toggling a
        // selection.
        activity.setSelectionMode(false)
        layOut(rv)
        AppDriver.click(rv.findViewHolderForAdapterPosition(activity.adapter.items.indexOf(tile))!!.itemView)
        // The group screen is another LoveActivity, built from the intent that the tile's click
        // started.
        val group = Robolectric.buildActivity(LoveActivity::class.java, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity).setup().visible().get()
        AppDriver.waitFor("the group lists w17") { group.adapter.items.map { (it as Wallpaper).id } == listOf("w17") }
        org.robolectric.Shadows.shadowOf(group).clickMenuItem(R.id.menu_choose)
        val grv = group.binding.contentRv
        layOut(grv)
        AppDriver.click((grv.findViewHolderForAdapterPosition(0) as WallpaperViewHolder).binding.wallpaperIv)
        // unGroupLl takes the selected wallpaper out of the group, leaving the group's list empty.
        AppDriver.click(shown(group.binding.unGroupLl))
        AppDriver.waitFor("w17 left the group") { group.adapter.items.isEmpty() }
    }

    /** Lays the list out on a 1080x1920 screen, so its view holders exist. */
    fun layOut(rv: RecyclerView) {
        // EXACTLY specs force this size whatever the list's own layout params say.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    /** [v] is on screen: it and its parents are shown, with a size. */
    fun shown(v: View): View {
        ShadowLooper.idleMainLooper()
        // isShown alone holds for a view of zero size, so width and height are checked as well.
        assertTrue("$v is shown", v.isShown && v.width > 0 && v.height > 0)
        return v
    }

    /** History pages hold ten wallpapers; scrolling to the end loads the next page. */
    @Test
    fun historyLoadsTenAPage() {
        // Views w01 to w12 in order, so w12 is the newest and w01 the oldest.
        view(*(1..12).map { "w%02d".format(it) }.toTypedArray())
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)).setup().visible().get()
        val rv = find(activity.window.decorView, RecyclerView::class.java)!!
        AppDriver.waitFor("the first page") { rv.adapter!!.itemCount == 10 }
        // A scroll far past the end reaches the last item, which starts loading the next page.
        rv.scrollBy(0, 100_000)
        AppDriver.waitFor("the second page") { rv.adapter!!.itemCount == 12 }
        // w01, the oldest view, ends the second page.
        assertEquals("w01", (activity.viewModel.historyData.value!!.last() as Wallpaper).id)
    }

    /** A user who is not pro cannot favourite past 50 loaded favourites: nothing is sent. */
    @Test
    fun freeUsersStopAtFiftyFavourites() {
        login()
        AppDriver.waitFor("groups loaded") { ListMerger.getCurrentRepository()!!.groupsLiveData.value!!.size == 2 }
        val repo = ListMerger.getCurrentRepository()!!
        // Fifty favourites are put straight into the repository, reaching the limit without the
        // server.
        repo.allWallpapers.value = (1..50).map { n -> Wallpaper().apply { id = "x$n" } } // fifty favourites loaded
        val vm = WallpaperVM()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        vm.showWallpaperFragment(host.supportFragmentManager, Wallpaper().apply { id = "w07" })
        AppDriver.waitFor("the limit message") { vm.messageData.value == "非高级版收藏数量已达上限" }
        // No love status row for w07 shows that nothing was recorded.
        assertEquals(null, runBlocking(Dispatchers.IO) { repo.loveStatusDao.getByWid("w07") })
    }

    /** A blocked author (the tag dialog and the viewer save to the same DAO) leaves the main feed. */
    @Test
    fun theFeedDropsABlockedAuthor() {
        login()
        val main = AppDriver.launch()
        val adapter = find(main.window.decorView, RecyclerView::class.java)!!.adapter as MainAdapter
        AppDriver.waitFor("the feed") { adapter.itemCount > 0 }
        val author = adapter.filteredItems.first().author
        runBlocking { UserDbProvider.currentUserDb().blockDao().save(BlockDO(author)) }
        // itemCount > 0 keeps the wait from passing on an empty feed, where none would hold
        // trivially.
        AppDriver.waitFor("$author is gone") { adapter.itemCount > 0 && adapter.filteredItems.none { it.author == author } }
        // Removes the block so it does not carry over into later tests in this user's database.
        runBlocking { UserDbProvider.currentUserDb().blockDao().delete(BlockDO(author)) }
    }
}
