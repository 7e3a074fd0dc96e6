/*
 * One function object serving two roles of a gradient effect panel, chosen by mode: mode 0 handles
 * a view click by removing the effect and closing the panel; any other mode takes a picked color,
 * applies it to the gradient view and saves it in the stored color list.
 */
package effectpanel

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel
import app.settings.SettingsStore

class ControlPanelCallback(
    val panel: GradientEffectControlPanel,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 is invoked with anything but a View.
                p1 as View
                val owner = panel.photoView.findViewTreeLifecycleOwner()
                // If the photo view has no lifecycle owner, nothing is removed, yet the panel is
                // still dismissed below.
                owner?.lifecycleScope?.launch {
                    panel.photoView.removeEffect(panel.effect)
                }
                panel.dismiss()
                return Unit
            }

            else -> {
                val color = p1 as Int
                val slide = panel.effect
                slide.panelState = color
                val gradient = slide.gradientView
                // Skips the redraw when the color is unchanged.
                if (gradient.gradientColor != color) {
                    gradient.gradientColor = color
                    gradient.updateGradient(color)
                    gradient.invalidate()
                }
                // New color goes first; toSet keeps first-seen order, so duplicates drop. E.g.
                // color 5 with saved "3,5," gives "5,3".
                val tokens = listOf(color.toString()) +
                    SettingsStore.instance.gradientColors.split(",").filter { it.isNotBlank() }
                SettingsStore.instance.gradientColors = tokens.toSet().toList().joinToString(",")
                return Unit
            }
        }
    }
}
