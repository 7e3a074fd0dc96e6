/*
 * Dialog fragment base that gives subclasses a main-thread Handler whose pending callbacks and
 * messages are all dropped on destroy.
 */
package me.velraren.base

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    val handler = Handler(Looper.getMainLooper())

    final override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
