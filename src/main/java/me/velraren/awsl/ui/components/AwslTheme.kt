/*
 * Defines a dark and a light Material palette and wraps content in MaterialTheme. AwslTheme
 * decides which palette applies to everything inside it.
 */
package me.velraren.awsl.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val darkColors = darkColors(
    primary = Color(0xFF1F202F),
    secondary = Color(0xFFD81B60),
    background = Color(0xFF1F202F),
    surface = Color(0xFF1F202F),
)

/**
 * Background and surface match primary, so bars and screens share one base colour. White
 * onSecondary keeps content on secondary readable.
 */
private val lightColors = lightColors(
    primary = Color(0xFF1F202F),
    secondary = Color(0xFFD81B60),
    background = Color(0xFF1F202F),
    surface = Color(0xFF1F202F),
    onSecondary = Color.White,
)

@Composable
fun AwslTheme(
        content: @Composable() () -> Unit
) {
    // The light palette is chosen here in every case.
    val colors = lightColors
    MaterialTheme(
            colors = colors,
            content = content
    )
}
