/*
 * Enumerates the two wallpaper modes, FULL and H2, as plain constants.
 */
package me.velraren.awsl.ui.wallpaper

enum class WallpaperMode {
    FULL, H2
}
