/*
 * On down, the view animates over 100 ms to 95% scale, and also to 70% alpha when needMask is set.
 * Up or cancel animates both back to 1. A new animation on the same view replaces the running one
 * for those properties.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The hand-made touch feedback of setTouchFeedback: a pressed view shrinks a little (and dims when
 * needMask), and springs back on release. It never consumes the event, so clicks still fire.
 */
class ProfileDeleteDialogListener(private val needMask: Boolean) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).alpha(if (needMask) 0.7f else 1f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100).start()
        }
        return false
    }
}
