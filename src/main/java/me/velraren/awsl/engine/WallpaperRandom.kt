/*
 * Supplies the next wallpaper candidate, or null when none is available.
 */
package me.velraren.awsl.engine

import me.velraren.awsl.entity.Wallpaper

interface WallpaperRandom {
    suspend fun next(r16: Boolean): Wallpaper?

    fun setCallback(cb: SetWallpaperCallback)
}
