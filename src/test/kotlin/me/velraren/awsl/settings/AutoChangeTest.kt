/*
 * Drives auto-change and the random-wallpaper shortcut through Robolectric activities, the
 * shadowed alarm and wallpaper services, and the SettingsStore singleton. The first test goes from
 * the settings screen to the auto-change page and saves a by-hours interval. It checks the stored
 * type, the hours, the enqueued unique work and the next time, then backdates that time and fires
 * the last scheduled alarm so the worker's toasts and the set bitmap can be awaited. The other
 * tests start the shortcut, or an explicit intent, and check the scheduler's interval arithmetic
 * and its range check. SettingsStore.instance persists across tests, so a test that changes the
 * random source restores it.
 */
package me.velraren.awsl.settings

import me.velraren.awsl.AppCase
import android.app.AlarmManager
import android.app.WallpaperManager
import android.content.Context
import android.content.pm.ShortcutManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.settings.SettingsStore
import app.worker.AutoChangeScheduler
import me.velraren.awsl.AppDriver
import me.velraren.awsl.R
import me.velraren.awsl.ui.SettingsActivity
import me.velraren.awsl.ui.SettingsFragment
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import me.velraren.awsl.ui.settings.AutoChangeType
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import settings.compose.AutoChangeAction
import settings.compose.AutoChangeInputHandler

/** Auto-change and the random-wallpaper shortcut; the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the main screen's glass effect draws each frame: LEGACY's draw log outgrows the heap
class AutoChangeTest : AppCase() {
    /**
     * A getter rather than a stored value, so every access returns the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tests read the home bitmap from this shadow; null there means nothing set a home
     * wallpaper.
     */
    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(app))

    @Test
    fun autoChangeByHoursSchedulesAndTheWorkerSetsAWallpaper() {
        // What the manifest's androidx.startup entry does when the app starts (Robolectric does not run it).
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // The drawer's intent (SettingsTest goes through the drawer itself).
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, android.content.Intent(app, SettingsActivity::class.java)).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        // The click must start the auto-change page; AppDriver.next hands back the activity of
        // that class that the click started.
        fragment.findPreference<androidx.preference.Preference>("autoChange")!!.performClick()
        val page = AppDriver.next(settings, AutoChangeSettingsActivity::class.java)
        // The by-hours row, its hours field, then the set button.
        page.viewModel.toggleChangeType(AutoChangeType.ByHours)
        // The hours field receives "2", the value the store must hold afterwards; idling the main
        // looper lets that input reach the view model before the button is pressed.
        AutoChangeInputHandler(page, 4)("2")
        ShadowLooper.idleMainLooper()
        // Once the settings are saved the page finishes, which the next assertion checks.
        AutoChangeAction(page, 1)()
        ShadowLooper.idleMainLooper()
        assertTrue(page.isFinishing)
        assertEquals(AutoChangeType.ByHours.ordinal, SettingsStore.instance.autoChangeType)
        assertEquals(2, SettingsStore.instance.autoChangeByHours)
        // The name must match the one the scheduler enqueues under; single() fails on zero or on
        // several entries, so a duplicate enqueue also fails here.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("changeWallpaper").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // With 2 hours chosen, the next time must be in the future and at most 2 × 3 600 000 = 7
        // 200 000 ms away.
        val due = SettingsStore.instance.autoChangeTime - System.currentTimeMillis()
        assertTrue("next change in $due ms", due in 1..2 * 3600_000L)

        // The time has come: the alarm fires and the worker changes the wallpaper.
        SettingsStore.instance.autoChangeTime = System.currentTimeMillis() - 1
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // fireAlarm runs the alarm at once, without waiting for its trigger time; last() takes the
        // most recent entry in the shadow's list.
        alarms.fireAlarm(alarms.scheduledAlarms.last())
        // Its progress toasts: picking (正在获取壁纸), downloading, setting.
        val toasts = { org.robolectric.shadows.ShadowToast.shownToastCount() }
        AppDriver.waitFor("the worker runs") { toasts() >= 1 }
        // The wait also ends when the latest toast has already moved past the first step, so a
        // fast worker still passes; the text must then be one of the two later steps.
        AppDriver.waitFor("the worker downloads a wallpaper") { toasts() >= 2 || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != "正在获取壁纸" }
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() in setOf("正在下载壁纸", "正在设置壁纸"))
        AppDriver.waitFor("the worker sets it") { toasts() >= 3 }
        AppDriver.waitFor("the worker set a wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // A run must leave a future next time behind, so auto-change keeps going after each
        // change.
        AppDriver.waitFor("the next change is scheduled") { SettingsStore.instance.autoChangeTime > System.currentTimeMillis() }
    }

    @Test
    fun randomWallpaperShortcutSetsTheHomeWallpaper() {
        AppDriver.launch()
        // first fails the test if the launched app published no dynamic shortcut with this label.
        val shortcut = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.first { it.shortLabel == "随机壁纸" }
        val activity = Robolectric.buildActivity(SetWallpaperActivity::class.java, shortcut.intent).setup().get()
        // Both conditions are awaited together, because the bitmap can be set before the screen
        // closes.
        AppDriver.waitFor("the wallpaper is set and the screen closes") {
            wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && activity.isFinishing
        }
    }

    /** Favourites as the random source need a session: without one the shortcut says so and closes. */
    @Test
    fun favouritesSourceNeedsALogin() {
        // The store is written directly, so the settings screen's pro gate is not involved; no
        // login happens in this test, so there is no session.
        SettingsStore.instance.randomMainSource = "使用收藏壁纸作为随机源 (Pro)"
        val intent = android.content.Intent(app, SetWallpaperActivity::class.java).putExtra("extra.setFlag", 1)
        val activity = Robolectric.buildActivity(SetWallpaperActivity::class.java, intent).setup().get()
        AppDriver.waitFor("the screen closes") { activity.isFinishing }
        assertEquals("请先登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No home bitmap means the refusal came before any wallpaper was set.
        assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The settings store and the auto-change source outlive the test's application: back to the default.
        SettingsStore.instance.randomMainSource = "使用适合主屏壁纸作为随机源"
        // Called after the source is restored, so the scheduler picks up the default source again.
        AutoChangeScheduler.refreshRandomMode()
    }

    /** Whole intervals are added to the last time, keeping its phase; off means no next time; out of range is refused. */
    @Test
    fun nextTimeRules() {
        val now = System.currentTimeMillis()
        // Last time 5.5 h ago, interval 2 h: adding whole intervals gives 3.5 h ago, then 1.5 h
        // ago, then 0.5 h ahead, so the next time is 1 800 000 ms after now.
        val next = AutoChangeScheduler.nextTimeAfter(now - 5 * 3600_000L - 1800_000L, hours = 2)
        assertTrue(next - now in 1800_000L - 5000..1800_000L)
        // One hour ago plus one day puts the next change about 23 h ahead; the assertion allows
        // one hour either way.
        val nextDay = AutoChangeScheduler.nextTimeAfter(now - 3600_000L, days = 1)
        assertEquals(23 * 3600_000L.toDouble(), (nextDay - now).toDouble(), 3600_000.0)
        SettingsStore.instance.autoChangeType = AutoChangeType.None.ordinal
        // With the type set to None there is no next change, which computeNextTime reports as 0.
        assertEquals(0L, AutoChangeScheduler.computeNextTime())
        // 3 723 000 ms is 3600 + 120 + 3 seconds, that is 1 h, 2 min and 3 s.
        assertEquals("1小时2分3秒后", AutoChangeScheduler.formatCountdown(3723_000L))

        val page = Robolectric.buildActivity(AutoChangeSettingsActivity::class.java).setup().get()
        page.viewModel.toggleChangeType(AutoChangeType.ByHours)
        // 37 is one above the upper bound of 36 that the refusal toast states.
        page.viewModel.autoChangeHours.value = 37
        ShadowLooper.idleMainLooper()
        AutoChangeAction(page, 1)()
        ShadowLooper.idleMainLooper()
        assertEquals("时间范围应为1~36", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The type stays None, as set above: a refused save does not write the by-hours type.
        assertEquals(AutoChangeType.None.ordinal, SettingsStore.instance.autoChangeType)
    }
}
