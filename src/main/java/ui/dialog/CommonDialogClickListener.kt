/*
 * Builds click handlers for a CommonDialog: kind 0 sends the confirm button label to onConfirm,
 * kind 1 sends the message text to onMessageClick, and any other kind sends the title text to
 * onTitleClick.
 */
package ui.dialog

import android.view.View
import me.velraren.dialog.CommonDialog

internal class CommonDialogClickListener(
    private val dialog: CommonDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                // Confirm passes the button label, then dismisses.
                dialog.onConfirm?.invoke(dialog.binding.confirmButton.text.toString())
                dialog.dismiss()
            }

            1 -> {
                dialog.onMessageClick?.invoke(dialog.binding.messageText.text.toString())
                dialog.dismiss()
            }

            else -> {
                dialog.onTitleClick?.invoke(dialog.binding.titleText.text.toString())
                // Every branch dismisses the dialog, even when its callback is null.
                dialog.dismiss()
            }
        }
    }
}
