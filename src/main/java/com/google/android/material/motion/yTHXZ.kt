/*
 * Applies each animation frame to a view, by kind. Kind 1 passes the frame to the drawer's
 * scrim-close listener. Kind 0 sets the corner radius from a Float value. Every other kind sets
 * the layout height from an Int value.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

class yTHXZ(
    val target: View,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // A new delegate listener is fetched on every frame.
            1 -> DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as DrawerLayout).onAnimationUpdate(animation)
            0 -> (target as ClippableRoundedCornerLayout).updateCornerRadius(animation.animatedValue as Float)
            else -> {
                val height = animation.animatedValue as Int
                val params = target.layoutParams
                // A view without layout params keeps its height.
                if (params != null) {
                    params.height = height
                    target.requestLayout()
                }
            }
        }
    }
}
