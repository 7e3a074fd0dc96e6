package me.velraren.awsl.viewer

import app.settings.SettingsStore
import me.velraren.awsl.Backend
import me.velraren.awsl.prefs.AppPrefs
import org.junit.Before
import org.junit.BeforeClass

/** What each viewer test class starts with: the backend stand-in, crashes that fail the test, one app.prefs. */
abstract class ViewerCase {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Backend.server }
    }

    /** A crash in the app's coroutines fails the test instead of reaching the crash reporter, which exits the VM. */
    @Before
    fun crashesFailTheTest() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> e.printStackTrace(); throw e }

    /**
     * AppPrefs.default and SettingsStore.instance (the disclaimer writes one, the viewer reads the other) are static lazies
     * over the same "app.prefs": built in one test, as in one app process, they share it; built in two, they would not.
     */
    @Before
    fun oneAppPrefs() { AppPrefs.default.agreeDisclaimer; SettingsStore.instance.agreeDisclaimer }
}
