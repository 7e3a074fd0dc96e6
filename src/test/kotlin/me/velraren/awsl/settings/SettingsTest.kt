/*
 * Opens settings the way a user does, from the main screen's navigation drawer, and checks that
 * the preferences write SettingsStore: the group switch, the pull-down drop-down, the cache clear
 * and the pro-gated random source. openSettings waits until the preference list has children, so
 * each test finds the preferences laid out before it clicks them.
 */
package me.velraren.awsl.settings

import me.velraren.awsl.AppCase
import android.app.WallpaperManager
import android.content.pm.ShortcutManager
import android.widget.Spinner
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.settings.SettingsStore
import app.worker.AutoChangeScheduler
import com.google.android.material.navigation.NavigationView
import me.velraren.awsl.AppDriver
import me.velraren.awsl.R
import me.velraren.awsl.ui.AwslDropDownPreference
import me.velraren.awsl.ui.AwslSwitchPreference
import me.velraren.awsl.ui.SettingsActivity
import me.velraren.awsl.ui.SettingsFragment
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity
import me.velraren.awsl.ui.settings.AutoChangeType
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/** Settings, auto-change, the random-wallpaper shortcut, each from where a user starts it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppCase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The drawer's settings item, as a user taps it. */
    private fun openSettings(): SettingsActivity {
        val main = AppDriver.launch()
        // The !! fails the test if the main window holds no NavigationView.
        val nav = AppDriver.find(main.window.decorView, NavigationView::class.java)!!
        // This runs the settings menu item's action as a tap would; that action must start
        // SettingsActivity.
        nav.menu.performIdentifierAction(R.id.menu_settings, 0)
        val settings = AppDriver.next(main, SettingsActivity::class.java)
        // The elvis operator binds tighter than >, so this reads (childCount ?: 0) > 0, and a list
        // that does not exist yet counts as empty.
        AppDriver.waitFor("the preferences are shown") { fragment(settings).listView?.childCount ?: 0 > 0 }
        return settings
    }

    private fun fragment(a: SettingsActivity) =
        a.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment

    @Test
    fun settingsScreenWritesTheStore() {
        val settings = openSettings()
        val f = fragment(settings)
        // useGroup must start true, so that one click on its switch has to turn it false.
        assertTrue(SettingsStore.instance.useGroup)
        f.findPreference<AwslSwitchPreference>("useGroup")!!.performClick()
        assertFalse(SettingsStore.instance.useGroup)
        // The pull-down action is a drop-down: picking its second entry.
        val pullDown = f.findPreference<AwslDropDownPreference>("mainPullDown")!!
        // callChangeListener runs the preference's listener as a user's pick would and must return
        // true; setting value afterwards completes the pick.
        assertTrue(pullDown.callChangeListener("随机排序壁纸"))
        pullDown.value = "随机排序壁纸"
        assertEquals("随机排序壁纸", SettingsStore.instance.mainPullDown)

        // A file inside the image disk cache directory shows whether the clear-cache item deletes
        // that directory's contents.
        val cached = File(app.cacheDir, "image_manager_disk_cache/x").apply { parentFile!!.mkdirs(); writeText("x") }
        f.findPreference<androidx.preference.Preference>("clearCache")!!.performClick()
        assertFalse(cached.exists())
        // Clearing the cache also finishes the settings screen.
        assertTrue(settings.isFinishing)
    }

    /** The pro gate: favourites as the random source without pro opens the donate screen and keeps the old source. */
    @Test
    fun favouritesSourceWithoutProOpensDonate() {
        val settings = openSettings()
        val source = fragment(settings).findPreference<AwslDropDownPreference>("randomMainSource")!!
        // The third entry value is the favourites source.
        val favourites = source.entryValues[2].toString()
        // The listener returns false, so the drop-down keeps its value, and instead the donate
        // screen must start.
        assertFalse(source.callChangeListener(favourites))
        AppDriver.next(settings, DonateActivity::class.java)
        // The store still holds the default source.
        assertEquals("使用适合主屏壁纸作为随机源", SettingsStore.instance.randomMainSource)
    }
}
