/*
 * Watcher that rewrites every separator in an EditText to a comma while keeping the cursor at the
 * same spot.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class SeparatorTextWatcher(
    private val editText: EditText,
    private val separator: String,
) : TextWatcher {
    /**
     * MIN_VALUE means no pending cursor; setText re-enters onTextChanged, which applies the stored
     * position.
     */
    private var pendingSelection = Integer.MIN_VALUE

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (pendingSelection != Integer.MIN_VALUE) {
            editText.setSelection(pendingSelection)
            pendingSelection = Integer.MIN_VALUE
        }
        val content = charSequence?.toString() ?: return
        val newStr = content.replace(separator, ",")
        if (newStr != content) {
            // Cursor shifts by the length change; separator "; " in "a; b" with cursor 4 gives
            // "a,b" and cursor 3.
            pendingSelection = Math.min(editText.selectionStart + newStr.length - content.length, newStr.length).coerceAtLeast(0)
            editText.setText(newStr, TextView.BufferType.EDITABLE)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
