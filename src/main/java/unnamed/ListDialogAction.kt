package unnamed

import android.view.View
import me.velraren.dialog.ListDialog

class ListDialogAction(val mode: Int, val dialog: ListDialog) : (View) -> Unit {
  override operator fun invoke(view: View) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      dialog.secondaryAction?.invoke()
    } else {
      dialog.primaryAction?.invoke()
    }
    dialog.dismiss()
  }
}

/** The dialog's confirm and cancel actions under the names this click action uses. */
private val ListDialog.primaryAction: (() -> Any?)? get() = onConfirm
private val ListDialog.secondaryAction: (() -> Any?)? get() = onCancel
