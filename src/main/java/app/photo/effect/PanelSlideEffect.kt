/*
 * Lays out a wallpaper EffectPhotoView inside a ConstraintLayout, together with a GradientView
 * overlay. drawEffect adds the overlay once, and updateMargins sizes it to cover the ratio share
 * of the container at the bottom or the top. setPanelScale resizes the wallpaper view either by
 * height or by top margin. apply removes the overlay and restores the view to full height with no
 * margin.
 */
package app.photo.effect

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel

import me.velraren.awsl.widget.epv.EffectPhotoView

class PanelSlideEffect(
    val container: ConstraintLayout,
    val wallpaperIv: EffectPhotoView,
) : Effect() {

    /**
     * The control panel, built only on first use.
     */
    val lazyHelper = lazy { GradientEffectControlPanel(wallpaperIv, this) }

    val gradientView = GradientView(container.context)
    var position = "底部"
    /**
     * Share of the container height that the gradient covers, applied in updateMargins.
     */
    var ratio = 0.382f
    var offset = 0.07296199f
    /**
     * Fraction of the container height taken by the wallpaper view, read once at construction.
     */
    var scale = (wallpaperIv.height.toFloat() / container.height)
    var panelState = 0

    override fun accepts(effect: Effect): Boolean {
        // Returns true only for ObliqueMaskEffectState and BlurPhotoEffect; every other effect
        // gets false.
        if (effect is ObliqueMaskEffectState || effect is BlurPhotoEffect) return true
        super.accepts(effect)
        return false
    }

    override suspend fun apply() {
        container.removeView(gradientView)
        val lp = wallpaperIv.layoutParams as ConstraintLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.topMargin = 0
        wallpaperIv.layoutParams = lp
    }

    fun setPanelScale(newScale: Float) {
        // Returning early skips a layout pass when the scale is unchanged.
        if (scale == newScale) return
        scale = newScale
        val lp = wallpaperIv.layoutParams as ConstraintLayout.LayoutParams
        // Scale 0.6 in a 2000 px container gives height 1200 for "底部"; otherwise the view keeps
        // MATCH_PARENT and gets an 800 px top margin.
        if (position == "底部") {
            lp.height = (container.height * newScale).toInt()
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.topMargin = ((1f - newScale) * container.height).toInt()
        }
        // Reassigning layoutParams makes the view request a layout with the new values.
        wallpaperIv.layoutParams = lp
    }

    fun updateMargins() {
        val height = container.height
        // With ratio 0.382 and height 2000, displayHeight is 1236, which leaves 764 px for the
        // gradient.
        val displayHeight = ((1f - ratio) * height).toFloat()
        (gradientView.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Uses gradientView.position, not this class's position, to choose the side.
            if (gradientView.position == "底部") {
                it.topMargin = displayHeight.toInt()
                it.bottomMargin = 0
            } else {
                it.topMargin = 0
                it.bottomMargin = displayHeight.toInt()
            }
            gradientView.layoutParams = it
        }
    }

    /**
     * Puts the gradient view over the container, once, at the panel's share of the height.
     */
    fun drawEffect() {
        if (container.indexOfChild(gradientView) != -1) return
        // A generated id is given before adding, since ConstraintLayout constraints work through
        // view ids.
        gradientView.id = android.view.View.generateViewId()
        // Zero size with all four sides tied to the parent fills the constrained area, inset by
        // the margins from updateMargins.
        container.addView(gradientView, ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        updateMargins()
    }
}
