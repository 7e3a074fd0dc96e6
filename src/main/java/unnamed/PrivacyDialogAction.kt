package unnamed

import app.settings.SettingsStore
import app.core.util.openPrivacyPolicy
import me.velraren.awsl.ui.main.PrivacyDialog

class PrivacyDialogAction(val mode: Int, val dialog: PrivacyDialog) :
  (String) -> Unit {
  override operator fun invoke(text: String) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      dialog.callback?.invoke()
      SettingsStore.instance.agreePrivacy = true
    } else {
      openPrivacyPolicy(dialog.context ?: return)
    }
  }
}
