/*
 * Listener that ignores every animator event except the end, which it forwards to an optional
 * callback.
 */
package app.ui

import android.animation.Animator
import android.view.View

class AnimatorEndListener(private val callback: ResumeCallback?, private val view: View) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback ?: return
        // Runs later through the view's queue; a cancelled animation also ends here, so the
        // callback fires then too.
        view.post { callback() }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
