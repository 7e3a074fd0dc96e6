package me.velraren.awsl.love

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.model.FavoriteGroup
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.Backend
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveActivity
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import androidx.appcompat.app.AppCompatActivity
import me.velraren.dialog.ListDialog
import app.util.ListMerger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoveTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Backend.server
        }
    }

    fun login(name: String = "alice", pwd: String = "alice-pass-1") {
        runBlocking { UserSession.loginWithPassword(name, pwd) }
        AppDriver.waitFor("$name is logged in") { UserSession.userLiveData.value?.username == name }
    }

    /** J12: the viewer's love action asks for a group and favourites the wallpaper into it. */
    @Test
    fun viewerFavouritesIntoAGroup() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppDriver.useTestClock()
        login()
        AppDriver.waitFor("groups loaded") { ListMerger.getCurrentRepository()!!.groupsLiveData.value!!.size == 2 }
        val repo = ListMerger.getCurrentRepository()!!
        // WallpaperActivity.toggleFavorite's call, on a host activity: the viewer's pager does not start here yet
        val viewer = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = WallpaperVM()
        val w05 = Wallpaper().apply { id = "w05" }
        vm.observeWallpaper(w05)
        vm.resultLiveData.observeForever { }
        vm.showWallpaperFragment(viewer.supportFragmentManager, w05)
        AppDriver.waitFor("the group dialog") { viewer.supportFragmentManager.findFragmentByTag("listDialog")?.view != null }
        val dialog = viewer.supportFragmentManager.findFragmentByTag("listDialog") as ListDialog
        val list = find(dialog.requireView(), RecyclerView::class.java)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        AppDriver.click(list.getChildAt(3)) // 收藏并关闭分组功能, 不分组, 星空, 猫
        AppDriver.waitFor("w05 is marked") { vm.resultLiveData.value == true && repo.groupLiveData["猫"]?.value != null }
        assertTrue(repo === ListMerger.getCurrentRepository())
        assertEquals(listOf("w05"), repo.groupWallpapers("猫").value!!.map { it.id })
        assertEquals(2, repo.groupsLiveData.value!!.first { it.name == "猫" }.count)
    }

    /** J13: the drawer's favourites item opens the two group tiles and the ungrouped favourites. */
    @Test
    fun favouritesShowGroupsAndUngrouped() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        login()
        val intent = Intent(RuntimeEnvironment.getApplication(), LoveActivity::class.java)
        val activity = Robolectric.buildActivity(LoveActivity::class.java, intent).setup().get()
        val rv = find(activity.window.decorView, RecyclerView::class.java)!!
        AppDriver.waitFor("groups and favourites") { activity.adapter.items.size >= 4 }
        val groups = activity.adapter.items.filterIsInstance<FavoriteGroup>()
        assertEquals(listOf("星空", "猫"), groups.map { it.name })
        assertEquals(listOf("w15", "w21"), activity.adapter.items.filterIsInstance<Wallpaper>().map { it.id }.sorted())
    }
}
