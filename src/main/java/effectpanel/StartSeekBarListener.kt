/*
 * Maps a user's drag on the gradient panel's start bar to the panel's startValue and the effect's
 * offset. Once the gradient view has a height, it also sets the view's midStop and redraws the
 * gradient.
 */
package effectpanel

import android.widget.SeekBar
import me.velraren.awsl.databinding.GradientEffectControlPanelBinding
import me.velraren.awsl.ui.wallpaper.effects.EffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel

/**
 * The gradient panel's start bar: the solid base of the gradient as a fraction of the container
 * height; the gradient's full-colour stop follows it.
 */
class StartSeekBarListener(
    val binding: GradientEffectControlPanelBinding,
    val panel: GradientEffectControlPanel,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        // Progress is read as hundredths, so 30 becomes 0.3.
        val value = progress / 100f
        panel.startValue = value
        val slide = panel.effect
        slide.offset = value
        val gradient = slide.gradientView
        // Before layout the height is 0. The division is then skipped, but startValue and offset
        // are still stored.
        if (gradient.height > 0) {
            // With a container 1000 high, a gradient 500 high and a value of 0.3, midStop is 1 −
            // 300 / 500 = 0.4.
            gradient.midStop = 1f - slide.container.height * value / gradient.height
            gradient.updateGradient(gradient.gradientColor)
            gradient.invalidate()
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, true)
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, false)
    }
}
