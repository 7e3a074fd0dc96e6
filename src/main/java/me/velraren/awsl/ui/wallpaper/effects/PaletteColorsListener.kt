/*
 * Fills the gradient panel's colour list once a Palette has been generated, then selects a colour.
 * If the effect's panelState is non-zero, that colour is kept. Otherwise a colour is chosen from
 * the palette, stored back into panelState and pushed to the gradient view.
 */
package me.velraren.awsl.ui.wallpaper.effects

import android.graphics.Color
import androidx.palette.graphics.Palette
import app.settings.SettingsStore

/**
 * Palette callback of the gradient panel: offers the image's swatches, black and the saved colours
 * (first occurrence wins), and picks a first colour when none is chosen yet (dark muted, then dark
 * vibrant, then the first candidate).
 */
class PaletteColorsListener(private val panel: GradientEffectControlPanel) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // Black is the "missing" default, so a swatch that really is black is dropped with the absent ones.
        val swatches = if (palette == null) emptyList() else listOf(
            palette.getVibrantColor(Color.BLACK), palette.getLightVibrantColor(Color.BLACK),
            palette.getDarkVibrantColor(Color.BLACK), palette.getMutedColor(Color.BLACK),
            palette.getLightMutedColor(Color.BLACK), palette.getDarkMutedColor(Color.BLACK),
            palette.getDominantColor(Color.BLACK),
        ).filter { it != Color.BLACK }
        // gradientColors holds colours as comma-separated integers. Blank pieces are dropped
        // before parsing, so an empty value yields no saved colours.
        val saved = SettingsStore.instance.gradientColors.split(",").filter { it.isNotBlank() }.map { it.toInt() }
        // distinct keeps the first occurrence, so a saved colour equal to a swatch stays in the
        // swatch's place. With a null palette the list starts with black, which then becomes the
        // fallback first candidate.
        val colors = (swatches + Color.BLACK + saved).distinct()
        panel.colorAdapter.colors = colors
        panel.colorAdapter.notifyDataSetChanged()
        val slide = panel.effect
        if (slide.panelState != 0) {
            panel.colorAdapter.setSelectedColor(slide.panelState)
            return
        }
        val color = palette?.getDarkMutedColor(Color.BLACK)?.takeIf { it != Color.BLACK }
            ?: palette?.getDarkVibrantColor(Color.BLACK)?.takeIf { it != Color.BLACK }
            ?: colors.first()
        panel.colorAdapter.setSelectedColor(color)
        slide.panelState = color
        val gradient = slide.gradientView
        // Skipping an unchanged colour avoids rebuilding and redrawing the gradient.
        if (gradient.gradientColor == color) return
        gradient.gradientColor = color
        gradient.updateGradient(color)
        gradient.invalidate()
    }
}
