/*
 * A FrameLayout whose touch handling can be taken over by optional lambdas for dispatch,
 * interception and touch, while a GestureDetector sees every dispatched event first. A delegate
 * returning true skips the default handling for that step.
 */
package me.velraren.awsl.ui.wallpaper

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import app.ui.handlers.GestureHandler
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var touchDelegate: ((ev: MotionEvent) -> Boolean)? = null
    var dispatchDelegate: ((ev: MotionEvent) -> Boolean)? = null
    var interceptDelegate: ((ev: MotionEvent) -> Boolean)? = null
    var onTapConfirmed: (() -> Boolean)? = null
    var onDoubleClick: (() -> Boolean)? = null
    private val gestureDetector = GestureDetector(context, GestureHandler(this, 1))

    /**
     * If dispatchDelegate returns true, the default dispatch is skipped and children never get the
     * event. The result also decides whether parents may intercept.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        var result = dispatchDelegate?.invoke(ev) ?: false
        result = result || super.dispatchTouchEvent(ev)

        // 再调用根据 touch 的结果决定后续的消耗情况
        requestDisallowInterceptTouchEvent(result)
        return result
    }

    /**
     * A true interceptDelegate takes the gesture from the children and keeps parents from taking
     * it back.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = interceptDelegate?.invoke(ev) ?: false
        return if (result) {
            requestDisallowInterceptTouchEvent(true)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Elvis binds tighter than ||, so the super handler runs only when the delegate is absent
        // or returns false.
        return touchDelegate?.invoke(event) ?: false || super.onTouchEvent(event)
    }
}
