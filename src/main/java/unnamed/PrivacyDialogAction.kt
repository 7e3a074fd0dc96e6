/*
 * Handles the privacy dialog's two outcomes by mode. Mode 1 runs the dialog's agree callback and
 * then sets agreePrivacy in the settings store; mode 0 hands the dialog's context to
 * startPrivacyPolicy.
 */
package unnamed

import app.settings.SettingsStore as AppPrefs
import me.velraren.awsl.ui.WebViewActivity as AlzzActivity
import me.velraren.awsl.ui.main.PrivacyDialog

class PrivacyDialogAction(val mode: Int, val dialog: PrivacyDialog) :
  (String) -> Unit {
  override operator fun invoke(text: String) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      dialog.onAgree?.invoke()
      AppPrefs.get().agreePrivacy = true
    } else {
      // Returns without starting anything when the dialog's context is null.
      AlzzActivity.startPrivacyPolicy(dialog.context ?: return)
    }
  }
}

/** The settings store. */
private fun AppPrefs.Companion.get(): AppPrefs = AppPrefs.instance

/** The dialog's agree callback under the name this action uses. */
private val PrivacyDialog.onAgree: (() -> Any?)? get() = callback
