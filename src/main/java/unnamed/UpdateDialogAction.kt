package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.VersionInfo
import app.settings.SettingsStore
import me.velraren.awsl.ui.main.UpdateDialog

class UpdateDialogAction(val mode: Int, val dialog: UpdateDialog, val item: VersionInfo) : (View) -> Unit {
  override operator fun invoke(view: View) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      SettingsStore.instance.ignoreVersion = item.name
      dialog.dismiss()
    } else {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
      dialog.startActivity(intent)
      dialog.dismiss()
    }
  }
}
