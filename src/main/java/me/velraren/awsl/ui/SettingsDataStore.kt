/*
 * Routes writes from the settings screen's preference widgets into the shared SettingsStore
 * instead of SharedPreferences. SettingsFragment builds this store from its own switch and
 * drop-down preferences and installs it as the preference manager's data store. Each change the
 * user makes then arrives here under the widget's key and is copied onto the matching
 * SettingsStore property. Reads are not overridden, so the fragment fills the widgets itself.
 */
package me.velraren.awsl.ui

import androidx.preference.PreferenceDataStore
import app.settings.SettingsStore

class SettingsDataStore(
    private val thumbFixPreference: AwslSwitchPreference,
    private val fragment: SettingsFragment,
    private val groupPreference: AwslSwitchPreference,
    private val autoH2Preference: AwslSwitchPreference,
    private val loveDoubleTapPreference: AwslSwitchPreference,
    private val mainPullDownPreference: AwslDropDownPreference,
    private val loveLongPressPreference: AwslDropDownPreference,
    private val randomMainSourcePreference: AwslDropDownPreference,
    private val randomLockSourcePreference: AwslDropDownPreference,
) : PreferenceDataStore() {

    /**
     * Keys are compared with equals against the preference objects' current keys, in order. A
     * boolean from any other switch is written to the fragment's SharedPreferences, and it is not
     * stored anywhere if those preferences are null.
     */
    override fun putBoolean(key: String, value: Boolean) {
        val settings = fragment.settings
        when (key) {
            thumbFixPreference.key -> {
                settings.isFixSize = value
            }
            groupPreference.key -> {
                settings.useGroup = value
            }
            autoH2Preference.key -> {
                settings.autoH2Mode = value
            }
            loveDoubleTapPreference.key -> {
                settings.loveWhenDoubleTap = value
            }
            else -> {
                fragment.preferenceManager.sharedPreferences
                    ?.edit()
                    ?.putBoolean(key, value)
                    ?.apply()
            }
        }
    }

    override fun putString(key: String, value: String?) {
        // A null choice is dropped. Unlike putBoolean, a string with an unmatched key is ignored
        // rather than saved elsewhere.
        if (value == null) return
        val settings = fragment.settings
        when (key) {
            mainPullDownPreference.key -> {
                settings.mainPullDown = value
            }
            loveLongPressPreference.key -> {
                settings.loveLongPress = value
            }
            randomMainSourcePreference.key -> {
                settings.randomMainSource2 = value
            }
            randomLockSourcePreference.key -> {
                settings.randomLockSource = value
            }
        }
    }
}

/** The settings' names for the fixed-size thumbnails and the home random source, as this screen uses them. */
internal var SettingsStore.isFixSize: Boolean
    get() = fixSize
    set(value) {
        fixSize = value
    }

internal var SettingsStore.randomMainSource2: String
    get() = randomMainSource
    set(value) {
        randomMainSource = value
    }
