/*
 * Lets the keyboard's Done action act on an InputDialog by performing a click on its message text
 * view.
 */
package ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import me.velraren.dialog.InputDialog

internal class DoneActionListener(
    private val dialog: InputDialog,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.binding.messageText.performClick()
            // Returning true consumes the Done action; other actions return false so the default
            // handling still runs.
            return true
        }
        return false
    }
}
