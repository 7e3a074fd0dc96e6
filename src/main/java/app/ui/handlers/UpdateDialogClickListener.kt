/*
 * Handles an update dialog's buttons for one version. Type 0 opens the version's url with an
 * ACTION_VIEW intent, and any other type stores the version name as ignored. Both types then
 * dismiss the dialog.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.VersionInfo
import app.settings.SettingsStore
import me.velraren.awsl.ui.main.UpdateDialog

class UpdateDialogClickListener(private val receiver: VersionInfo, private val context: UpdateDialog, private val type: Int) : (View?) -> Unit {
    override fun invoke(it: View?) {
        when(type) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(receiver.url))
                context.startActivity(intent)
                context.dismiss()
            }
            else -> { SettingsStore.instance.ignoreVersion = receiver.name; context.dismiss() }
        }
    }
}
