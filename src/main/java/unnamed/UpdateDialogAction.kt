/*
 * Actions for the update dialog's buttons, chosen by mode. Mode 0 opens the item's url with an
 * ACTION_VIEW intent; mode 1 stores the item's name as ignoreVersion in the settings store. Both
 * modes then dismiss the dialog, and other modes throw.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.VersionInfo as DonationInfo
import app.settings.SettingsStore as AppPrefs
import me.velraren.awsl.ui.main.UpdateDialog

class UpdateDialogAction(val mode: Int, val dialog: UpdateDialog, val item: DonationInfo) : (View) -> Unit {
  override operator fun invoke(view: View) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      AppPrefs.get().ignoreVersion = item.name
      dialog.dismiss()
    } else {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
      dialog.startActivity(intent)
      dialog.dismiss()
    }
  }
}

/** The settings store. */
private fun AppPrefs.Companion.get(): AppPrefs = AppPrefs.instance
