/*
 * Builds the settings screen from an XML resource and binds its preferences to the SettingsStore
 * singleton. Once the activity exists, each known preference is looked up by key and given the
 * stored value, and each drop-down is subscribed so its summary follows later changes. Only after
 * that is a SettingsDataStore installed, so the user's edits flow back into the store. Source
 * choices pass through a change listener, cache clearing and logout are wired to click handlers,
 * and the logout row's visibility follows the current user.
 */
package me.velraren.awsl.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.prefs.observe
import me.velraren.awsl.R
import app.settings.SettingsStore as SettingsProvider
import app.ui.actions.SettingsPreferenceListener
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import app.wallpaper3.UserSession

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Read once when the fragment is constructed; SettingsDataStore writes through this same
     * reference via fragment.settings.
     */
    val settings = SettingsProvider.get()

    /**
     * A source containing "Pro" is accepted only for Pro users; others are sent to the donate screen.
     */
    val preferenceListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        SettingsPreferenceListener(this, 0).onPreferenceChange(preference, newValue)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The color literal is too large for Int, so Kotlin types it as Long; toInt keeps the same
        // 32 bits as the ARGB value that ColorDrawable expects.
        setDivider(ColorDrawable(0xFF161723.toInt()))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each lookup uses !!, so a key missing from R.xml.preference crashes here. Values are
        // pushed into the widgets before the data store is installed below, so these writes do not
        // go through SettingsDataStore.
        val fixMainThumb = findPreference<AwslSwitchPreference>("mainThumbFixSize")!!
        fixMainThumb.isChecked = settings.isFixSize
        val useGroup = findPreference<AwslSwitchPreference>("useGroup")!!
        useGroup.isChecked = settings.useGroup
        val needAutoH2 = findPreference<AwslSwitchPreference>("autoH2Mode")!!
        needAutoH2.isChecked = settings.autoH2Mode
        val needLoveAbDouble = findPreference<AwslSwitchPreference>("loveWhenDoubleTap")!!
        needLoveAbDouble.isChecked = settings.loveWhenDoubleTap
        val mainPullDownAction = findPreference<AwslDropDownPreference>("mainPullDown")!!
        mainPullDownAction.value = settings.mainPullDown
        // The observation is tied to the fragment itself, and each new value of the setting
        // becomes the row's summary.
        observeSetting(settings::mainPullDown, this) { value ->
            mainPullDownAction.summary = value
        }
        val loveLongPressAction = findPreference<AwslDropDownPreference>("loveLongPress")!!
        loveLongPressAction.value = settings.loveLongPress
        observeSetting(settings::loveLongPress, this) { value ->
            loveLongPressAction.summary = value
        }

        val autoChange = findPreference<AwslPreference>("autoChange")!!
        autoChange.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Returning false leaves the click unconsumed, so the preference's default handling
            // still runs.
            false
        }

        val randomMainSource2 = findPreference<AwslDropDownPreference>("randomMainSource")!!
        randomMainSource2.onPreferenceChangeListener = preferenceListener
        // randomMainSource2 is the extension over randomMainSource, so the value set here and the
        // property observed below are the same setting.
        randomMainSource2.value = settings.randomMainSource2
        observeSetting(settings::randomMainSource, this) { value ->
            randomMainSource2.summary = value
        }

        val randomLockSource2 = findPreference<AwslDropDownPreference>("randomLockSource")!!
        randomLockSource2.onPreferenceChangeListener = preferenceListener
        randomLockSource2.value = settings.randomLockSource
        observeSetting(settings::randomLockSource, this) { value ->
            randomLockSource2.summary = value
        }

        // This must come after the widgets are filled; from here on every persisted change is
        // routed through SettingsDataStore.
        preferenceManager.preferenceDataStore = SettingsDataStore(
            fixMainThumb,
            this,
            useGroup,
            needAutoH2,
            needLoveAbDouble,
            mainPullDownAction,
            loveLongPressAction,
            randomMainSource2,
            randomLockSource2
        )

        val clearCache = findPreference<AwslPreference>("clearCache")!!
        clearCache.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            clearAll()
            true
        }
        val userLogout = findPreference<AwslPreference>("logout")!!
        // Uses the view's lifecycle, so the observer ends with the view; the logout row is shown
        // only while a user is present.
        UserSession.userLiveData.observe(viewLifecycleOwner) {
            userLogout.isVisible = it != null
        }
        userLogout.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            UserSession.clear()
            true
        }
    }

    /** Clears the image disk cache, then closes the screen. */
    private fun clearAll() {
        SettingsPreferenceListener(this, 1).onPreferenceClick(findPreference<AwslPreference>("clearCache")!!)
    }
}

/** The settings store this screen edits. */
private fun SettingsProvider.Companion.get(): SettingsProvider = SettingsProvider.instance

/** Calls block with each value of the preference while owner is alive. */
private fun <T> observeSetting(property: KProperty<T>, owner: LifecycleOwner, block: (T) -> Unit) = property.observe(owner, block)

/** Ends the session (log out). */
private fun UserSession.clear() = logout()
