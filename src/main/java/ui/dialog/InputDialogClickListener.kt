/*
 * Click handler for an InputDialog: kind 0 checks and submits the trimmed input, and any other
 * kind cancels; every path dismisses the dialog except a blank submit.
 */
package ui.dialog

import android.view.View
import android.widget.Toast
import me.velraren.dialog.InputDialog

internal class InputDialogClickListener(
    private val dialog: InputDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val input = dialog.binding
                val inputText = input.inputText.text.toString().trim()
                // Blank input keeps the dialog open and shows the field's hint as a toast instead
                // of submitting.
                if (inputText.isBlank()) {
                    dialog.context?.let {
                        Toast.makeText(it, input.inputText.hint, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    dialog.onConfirm?.invoke(inputText)
                    dialog.dismiss()
                }
            }

            else -> {
                dialog.onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }
}
