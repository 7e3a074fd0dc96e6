/*
 * Passes the texts to CommonDialog through its arguments bundle, so they survive the fragment
 * being recreated. The dialog is shown under the tag commonDialog and returned so the caller can
 * keep a reference.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import me.velraren.dialog.CommonDialog

/** Shows a CommonDialog with a title, a message and confirm/cancel labels ("" hides cancel). */
fun showConfirm(title: String, message: String, confirm: String, cancel: String, fm: FragmentManager): CommonDialog {
    val dialog = CommonDialog()
    dialog.arguments = bundleOf("title" to title, "message" to message, "confirm" to confirm, "cancel" to cancel)
    dialog.show(fm, "commonDialog")
    return dialog
}
