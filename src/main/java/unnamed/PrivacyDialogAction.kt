package unnamed

import app.settings.AppPrefs
import me.velraren.awsl.ui.AlzzActivity
import me.velraren.awsl.ui.main.PrivacyDialog

class PrivacyDialogAction(val mode: Int, val dialog: PrivacyDialog) :
  (String) -> Unit {
  override operator fun invoke(text: String) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      dialog.onAgree?.invoke()
      AppPrefs.get().agreePrivacy = true
    } else {
      AlzzActivity.startPrivacyPolicy(dialog.context ?: return)
    }
  }
}
