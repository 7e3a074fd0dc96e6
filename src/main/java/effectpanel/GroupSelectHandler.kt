/*
 * Turns the drag of one seek bar into a change to the shared effect of an oblique-mask panel, then
 * redraws the panel's photo view. Each bar gets its own instance, told apart by kind. Only drags
 * by the user change the effect, and each drag starts and ends with paired dimSiblingViews calls.
 */
package effectpanel

import android.graphics.drawable.BitmapDrawable
import android.widget.SeekBar
import me.velraren.awsl.ui.wallpaper.effects.EffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel

/**
 * The oblique-mask panel's bars: kind 0 blur strength, 1 the mask's top (angle), 2 moves both
 * edges around their midpoint (width), 3 the clip's bottom (height).
 */
class GroupSelectHandler(
    val panel: ObliqueMaskEffectControlPanel,
    val kind: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code comes back here too, and it leaves the effect as it is.
        if (!fromUser) return
        val effect = panel.effect
        when (kind) {
            0 -> {
                effect.blurBackgroundEffect.strength = progress
                (panel.photoView.drawable as? BitmapDrawable)?.bitmap?.let { effect.blurBackgroundEffect.setBitmap(it) }
            }
            1 -> effect.drawRectf.top = progress.toFloat()
            2 -> {
                // Both edges shift by the same amount, so their midpoint lands on progress. With
                // bottom 600 and top 400 the midpoint is 500, so progress 550 gives a shift of 50,
                // making bottom 650 and top 450.
                val shift = progress - (effect.clipRectf.bottom + effect.drawRectf.top) / 2
                effect.clipRectf.bottom += shift
                effect.drawRectf.top += shift
            }
            else -> effect.clipRectf.bottom = progress.toFloat()
        }
        panel.photoView.invalidate()
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, true)
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, false)
    }
}
