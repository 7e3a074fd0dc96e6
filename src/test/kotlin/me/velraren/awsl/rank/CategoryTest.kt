/*
 * Tests the category screens, which are built in Compose, through their semantics tree rather than
 * through views. composeRoot finds the Compose host in a window, and composeNode waits for a
 * clickable node with a given text. tap runs that node's click action and drains the main looper,
 * so the started activity can be picked up with next. The tests cover the pro path from the bottom
 * nav, a comic's count, the login and pro gates, and the end of landscape paging. RankCase resets
 * the session and the pro flag after each test.
 */
package me.velraren.awsl.rank

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import me.velraren.awsl.account.loginAs
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.find
import me.velraren.awsl.AppDriver.next
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import app.ui.lambda.Category
import app.ui.lambda.CategoryDetailAction
import android.content.Intent
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.category.CategoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import me.velraren.awsl.ui.pro.DonateActivity
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Depth-first search of the view tree: returns the first view that is a Compose RootForTest,
 * descending into ViewGroup children in index order, and null when there is none.
 */
private fun composeRoot(v: View): RootForTest? = when {
    v is RootForTest -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
    else -> null
}

/** The clickable Compose node showing [text], once it is composed. */
fun composeNode(activity: Activity, text: String): SemanticsNode {
    // Reads the merged semantics tree and picks the first node with a Text entry exactly equal to
    // text and an OnClick action; a matching label on a non-clickable node is skipped, and a
    // missing Compose root gives null.
    fun node() = composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null
    }
    // node() is recomputed on each poll and once more after the wait; the !! relies on the node
    // still being present then.
    waitFor("\"$text\" is shown") { node() != null }
    return node()!!
}

fun tap(node: SemanticsNode) {
    // Calls the OnClick action directly and ignores its result; the !! fails if the action has no
    // lambda. Idling the main looper afterwards runs what the click queued, such as starting an
    // activity.
    node.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CategoryTest : RankCase() {
    /** A pro user opens the categories from the bottom nav, sees the comics, and a comic pages its wallpapers. */
    @Test
    fun comicsFromTheBottomNav() {
        // The server flag is set before login so the session sees a pro user from the start;
        // RankCase clears it after the test.
        Backend.server.setPro("alice", true)
        AppDriver.useTestClock()
        val main = AppDriver.launch()
        loginAs("alice", "alice-pass-1")
        val nav = find(main.window.decorView, BottomNavigationView::class.java)!!
        AppDriver.click(nav.findViewById<View>(R.id.navCategory)!!)
        val categories = next(main, CategoryActivity::class.java)
        tap(composeNode(categories, "星海旅人"))

        val detail = next(categories, CategoryDetailActivity::class.java)
        waitFor("the comic's wallpapers arrive") { detail.adapter.itemCount > 0 }
        // Collects the distinct comic names of all loaded items; the set must hold only the tapped
        // comic, so any wallpaper from another comic fails the test.
        val comics = detail.adapter.allItems.map { it.comic }.toSet()
        assertEquals(setOf("星海旅人"), comics)
    }

    /** The detail shows the opened comic's count (CategoryLoader's) over its header; 猫咪咖啡馆 holds 7. */
    @Test
    fun detailShowsTheComicsCount() {
        Backend.server.setPro("alice", true)
        loginAs("alice", "alice-pass-1")
        val categories = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        tap(composeNode(categories, "猫咪咖啡馆"))
        val detail = next(categories, CategoryDetailActivity::class.java)
        // Read right after next() with no wait, so the count must already be on screen when the
        // detail is set up.
        assertEquals("7", detail.findViewById<TextView>(R.id.count_tv)!!.text.toString())
    }

    /** Not logged in: LoginActivity instead of the page; logged in but not pro: the upgrade notice opens DonateActivity. */
    @Test
    fun categoryGates() {
        // No one is logged in here: the page finishes during setup and starts LoginActivity, which
        // next() finds.
        val out = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        assertTrue(out.isFinishing)
        next(out, LoginActivity::class.java)

        loginAs("alice", "alice-pass-1")
        // A second instance, after logging in as a non-pro user, shows the upgrade notice instead
        // of the categories.
        val plain = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        tap(composeNode(plain, "暂时仅开放给 PRO 用户 >"))
        next(plain, DonateActivity::class.java)
    }

    /** The landscape category pages landscape wallpapers; after an empty page no further page is asked for. */
    @Test
    fun landscapePagingEnds() {
        // Opened directly with the landscape category as extra.category and no login.
        val detail = Robolectric.buildActivity(CategoryDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity::class.java)
                .putExtra("extra.category", Category.LANDSCAPE)).setup().get()
        waitFor("the first page arrives") { detail.adapter.itemCount > 0 }
        // Landscape means width greater than height, required of every loaded item.
        assertTrue(detail.adapter.allItems.all { it.width > it.height })
        val vm = detail.viewModelLazy.value
        val shown = detail.adapter.itemCount

        // Invoking CategoryDetailAction asks for the next page, which the test expects to come
        // back empty.
        CategoryDetailAction(detail, 1).invoke()
        // firstPage false and isLoading false together show that the second request has finished.
        waitFor("the next page is empty") { !vm.firstPage && !vm.isLoading }
        // A request after the empty page must not start loading, and the item count stays at what
        // the first page showed.
        CategoryDetailAction(detail, 1).invoke()
        assertFalse(vm.isLoading)
        assertEquals(shown, detail.adapter.itemCount)
    }
}
