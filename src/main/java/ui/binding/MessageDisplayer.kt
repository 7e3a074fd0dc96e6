/*
 * Acts as a message callback: kind 0 drives the progress dialog of a FragmentActivity context, and
 * any other kind shows a short toast.
 */
package ui.binding

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.cache.ProgressDialog

internal class MessageDisplayer(
    private val context: Context,
    private val kind: Int // 0:设置遮罩，1:显示toast
) : (String?) -> Unit {
    override fun invoke(p1: String?) = when (kind) {
        0 -> {
            (context as? FragmentActivity)?.let { activity ->
                if (p1.isNullOrEmpty()) {
                    ProgressDialog.dismiss(activity)
                } else {
                    // "Saving#cancelable#" shows "Saving" with the third argument true, while text
                    // without the marker passes false.
                    val cancelable = p1.replace("#cancelable#", "")
                    val toast = cancelable != p1
                    ProgressDialog.show(activity, cancelable, toast)
                }
            }
            Unit
        }

        else -> {
            Toast.makeText(context, p1!!, Toast.LENGTH_SHORT).show()
        }
    }
}
