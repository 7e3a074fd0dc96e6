package me.velraren.awsl.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Holds one extra colour, fontPro, kept outside the Material palette.
 */
object AwslThemeColors {
    val fontPro = Color(0xFF887519)
}
