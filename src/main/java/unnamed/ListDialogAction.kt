package unnamed

import android.view.View
import me.velraren.dialog.ListDialog

class ListDialogAction(val mode: Int, val dialog: ListDialog) : (View) -> Unit {
  override operator fun invoke(view: View) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      dialog.onCancel?.invoke()
    } else {
      dialog.onConfirm?.invoke()
    }
    dialog.dismiss()
  }
}
