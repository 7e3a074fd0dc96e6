/*
 * Click handler for a ListDialog: kind 0 runs onConfirm and any other kind runs onCancel, skipping
 * a null callback, and both then dismiss the dialog.
 */
package ui.dialog

import android.view.View
import me.velraren.dialog.ListDialog

internal class DialogDismissClickListener(
    private val dialog: ListDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when(kind) {
            0 -> {
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }
}
