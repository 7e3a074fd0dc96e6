/*
 * Implemented by effects that accept touch events forwarded to them.
 */
package me.velraren.awsl.widget.epv

import android.view.MotionEvent

interface EffectTouchable {
    fun dispatchTouchEvent(event: MotionEvent)
}
