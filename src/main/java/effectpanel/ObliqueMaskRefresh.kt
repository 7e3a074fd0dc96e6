/*
 * Suspends while the photo view removes the oblique mask panel's effect.
 */
package effectpanel

import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel

internal suspend fun refreshObliqueMask(panel: ObliqueMaskEffectControlPanel) {
    panel.photoView.removeEffect(panel.effect)
}
