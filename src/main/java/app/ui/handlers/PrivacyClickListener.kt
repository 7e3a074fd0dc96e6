package app.ui.handlers

import app.core.util.Launcher
import app.prefs.config
import app.settings.SettingsStore
import me.velraren.awsl.ui.main.PrivacyDialog

class PrivacyClickListener(private val receiver: PrivacyDialog, private val type: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        // Type 0 opens the privacy policy. Any other type runs the binding callback and then
        // records consent.
        when(type) {
            0 -> receiver.context?.let { Launcher.openPrivacyPolicy(it) }
            else -> {
                receiver.binding?.invoke()
                SettingsStore.config.agreePrivacy = true
            }
        }
    }
}
