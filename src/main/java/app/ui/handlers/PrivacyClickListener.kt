/*
 * Handles a privacy dialog action: type 0 opens the privacy policy when the dialog still has a
 * context, and any other type runs the dialog's callback and records consent.
 */
package app.ui.handlers

import app.core.util.openPrivacyPolicy
import app.settings.SettingsStore
import me.velraren.awsl.ui.main.PrivacyDialog

class PrivacyClickListener(private val receiver: PrivacyDialog, private val type: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        when(type) {
            0 -> receiver.context?.let { openPrivacyPolicy(it) }
            else -> {
                receiver.callback?.invoke()
                SettingsStore.instance.agreePrivacy = true
            }
        }
    }
}
