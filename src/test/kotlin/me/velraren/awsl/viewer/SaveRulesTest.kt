/*
 * Robolectric tests of the viewer's save and set rules, each built on ready, which opens the
 * viewer on the feed at a given page, waits for the original image and the dimmed toolbox, and by
 * default agrees to the disclaimer through the first save tap. The tests share app-wide state:
 * SettingsStore's agreement and save times, the UserSession login and the backend's pro flag, so
 * the daily-limit test puts back what it changed in a finally block. Saves are checked through the
 * shadow ContentResolver's insert statements, the shadow activity's started-for-result intents and
 * the view model's loadingData message.
 */
package me.velraren.awsl.viewer

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.View
import app.settings.SettingsStore
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.Backend
import me.velraren.awsl.R
import me.velraren.awsl.ui.DisclaimerActivity
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.viewer.ViewerTest.Companion.feed
import me.velraren.awsl.viewer.ViewerTest.Companion.loaded
import me.velraren.awsl.viewer.ViewerTest.Companion.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The set and save rules: the daily save limit, the chosen save location, the pinned set shortcut. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SaveRulesTest : ViewerCase() {
    /** Opens the viewer on the feed, ready; [agree]: with the disclaimer agreed the way the first save asks for it. */
    private fun ready(agree: Boolean = true, index: Int = 0): WallpaperActivity {
        AppDriver.useTestClock()
        val a = open(feed(), index)
        loaded(a)
        // The toolbox's dimmed flag is awaited before any tap, both in this helper and in every
        // viewer test that taps the toolbox.
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
        // SettingsStore's agreement may already be set, so the tap is made only while it is
        // missing. Without the agreement, the first save tap opens DisclaimerActivity instead of
        // saving.
        if (agree && !SettingsStore.instance.agreeDisclaimer) {
            AppDriver.click(a.toolbox.toolboxBinding.toolboxSave.currentItem)
            // first_tv is the view whose click agrees; next returns the DisclaimerActivity that
            // the save tap started from a.
            AppDriver.click(AppDriver.next(a, DisclaimerActivity::class.java).findViewById<View>(R.id.first_tv)!!)
        }
        return a
    }

    /** Past the day's saves a free user is refused, and nothing is written; a pro user is not limited. */
    @Test
    fun dailyLimitRefusesFreeUsersNotPro() {
        // The day is the device's (DateUtils.isToday): Robolectric's starts in 1970, the app's save times are real.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // alice starts as a free user; the server's pro flag is set only after the refusal has
        // been seen.
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        // The stored saveTime is put back in finally, so the saves made here leave the setting as
        // it was for later tests.
        val before = SettingsStore.instance.saveTime
        try {
            val a = ready(index = 2) // a wallpaper the other tests don't save: a second save of one asks first
            val bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            // digit is the count of today's saves. The loop runs from it to 8, and each pass
            // raises it by one, so it ends at 9. For example, with 3 saves already made, passes 3
            // to 8 make 6 more.
            for (i in a.viewModel.digit until 9) { // today's saves so far (other tests' too) up to the limit
                val job = a.viewModel.setWallpaper(a, false, "limit$i", bm, a.helper)
                // Each pass waits for both the job and for digit to reach i + 1, so no save starts
                // before the previous one is counted. Otherwise a save still running would make
                // the next pass's target wrong.
                AppDriver.waitFor("save $i is counted") { job.isCompleted && a.viewModel.digit == i + 1 }
            }
            val resolver = shadowOf(a.contentResolver)
            // The inserts the shadow resolver has seen so far; the refused save must add none.
            val written = resolver.insertStatements.size
            AppDriver.click(a.toolbox.toolboxBinding.toolboxSave.currentItem)
            // The refusal is read from loadingData, the view model's message to the user.
            AppDriver.waitFor("the save is refused") { a.viewModel.loadingData.value == "今天已达上限" }
            assertEquals(written, resolver.insertStatements.size)

            // The server's pro flag reaches the app only when fetchUserInfo is called again with
            // the session token. The wait on mediatorUser then proves the session sees it.
            Backend.server.setPro("alice", true)
            runBlocking { UserSession.fetchUserInfo(UserSession.token) }
            AppDriver.waitFor("the user is pro") { UserSession.mediatorUser.value == true }
            AppDriver.click(a.toolbox.toolboxBinding.toolboxSave.currentItem)
            // The same tap at the same count of 9 now writes, so the limit applies to free users
            // only.
            AppDriver.waitFor("the pro user's save is written") { resolver.insertStatements.size > written }
        } finally {
            // These run even if an assertion failed, leaving alice free and logged out and the
            // save record as it was.
            Backend.server.setPro("alice", false)
            UserSession.logout()
            SettingsStore.instance.saveTime = before
        }
    }

    /** A long press on the save item lets the user choose the document the image goes to. */
    @Test
    fun longPressSavesToTheChosenDocument() {
        val a = ready()
        // Draining every queued started-for-result intent empties the queue, so the next one taken
        // is the location picker.
        while (shadowOf(a).nextStartedActivityForResult != null) Unit // the disclaimer's
        assertTrue(a.toolbox.toolboxBinding.toolboxSave.currentItem.performLongClick())
        // The picker is started asynchronously. Peek waits for it without taking it off the queue,
        // and the next line takes it.
        AppDriver.waitFor("the location picker") { shadowOf(a).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.action)
        val chosen = File(a.cacheDir, "chosen.png")
        // A file URI in the cache directory is given as the chosen document, so the test can read
        // back what the app wrote.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        AppDriver.waitFor("the image is written") { a.viewModel.loadingData.value == "已保存到相册" }
        assertEquals("\u0089PNG", String(chosen.readBytes().copyOf(4), Charsets.ISO_8859_1))
    }

    /** A chosen document that can't be opened ends the save with the failure shown, for the original and the current image. */
    @Test
    fun unopenableChosenDocumentShowsTheFailure() {
        val a = ready(index = 1) // a wallpaper the other tests don't save
        while (shadowOf(a).nextStartedActivityForResult != null) Unit // the disclaimer's
        val save = a.toolbox.toolboxBinding.toolboxSave
        // The parent directory doesn't exist, so opening this document for writing fails.
        val unopenable = Uri.fromFile(File(a.cacheDir, "no-such-dir/x.png"))
        // Each pair is a save item and the message its save must end with; the original and the
        // current image report the failure differently.
        for ((item, shown) in listOf(save.originItem to "打开存储路径失败,请授权访问SD卡", save.currentItem to "保存失败")) {
            assertTrue(item.performLongClick())
            AppDriver.waitFor("the location picker") { shadowOf(a).peekNextStartedActivityForResult() != null }
            // Every long press starts a new picker, and each one is answered with the same
            // unopenable URI.
            shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(unopenable))
            AppDriver.waitFor("the save ends with $shown") { a.viewModel.loadingData.value == shown }
        }
    }

    /** A long press on a set item pins a launcher shortcut that sets a random wallpaper on that screen. */
    @Test
    fun longPressPinsTheSetShortcut() {
        // With agree = false, the test shows that pinning the shortcut doesn't need the
        // disclaimer.
        val a = ready(agree = false)
        assertTrue(a.toolbox.toolboxBinding.toolboxSet.lockItem.performLongClick())
        // single() requires exactly one pinned shortcut: the one this long press made.
        val pinned = a.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single().intent!!
        assertEquals(SetWallpaperActivity::class.java.name, pinned.component?.className)
        // With 0 as the default, a missing extra can't pass for FLAG_LOCK.
        assertEquals(WallpaperManager.FLAG_LOCK, pinned.getIntExtra("extra.setFlag", 0))
    }
}
