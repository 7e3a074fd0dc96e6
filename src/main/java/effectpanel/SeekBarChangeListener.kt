/*
 * Drives a gradient effect from panel seek bars: mode 0 turns progress into the effect's ratio and
 * re-syncs the start slider, any other mode turns progress into the panel scale. Only user drags
 * change anything; touch start and stop dim and restore the sibling views.
 */
package effectpanel

import android.widget.SeekBar
import me.velraren.awsl.ui.wallpaper.effects.EffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel

class SeekBarChangeListener(
    val panel: GradientEffectControlPanel,
    val mode: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                if (fromUser) {
                    // Progress is read as a percent, so 40 gives 0.4.
                    val ratio = progress / 100f
                    val slide = panel.effect
                    if (slide.ratio != ratio) {
                        slide.ratio = ratio.coerceAtMost(1f).coerceAtLeast(0f)
                        slide.updateMargins()
                        val container = slide.container
                        val y = container.height * ratio
                        // Height cancels out, so startRatio equals (1 - midStop) * ratio; ratio
                        // 0.4 with midStop 0.25 gives 0.3. A zero-height container yields NaN,
                        // which toInt turns into 0.
                        val startRatio = (1f - slide.gradientView.midStop) * y / container.height
                        // the panel attached to the slide effect, not necessarily this listener's panel
                        val controlPanel = slide.lazyHelper.value
                        // Setting progress in code calls that bar's listener with fromUser false,
                        // which is why the fromUser checks above matter.
                        controlPanel.binding.seekBarStart.progress = (startRatio * 100).toInt()
                        controlPanel.startValue = startRatio
                    }
                }
            }

            else -> {
                if (fromUser) {
                    // No clamping here: progress 150 gives scale 1.5.
                    val scale = progress.toFloat() / 100
                    panel.effect.setPanelScale(scale)
                }
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, true)
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        EffectControlPanel.dimSiblingViews(bar, false)
    }
}
