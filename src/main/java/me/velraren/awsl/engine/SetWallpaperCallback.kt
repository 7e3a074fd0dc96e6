/*
 * Receives progress, step messages, success and failure from wallpaper sources.
 */
package me.velraren.awsl.engine

import me.velraren.awsl.entity.Wallpaper

interface SetWallpaperCallback {
    fun onDownloadProgress(percent: Int) {}
    fun onStep(msg: String)
    fun onSuccess(w: Wallpaper) {}
    fun onFail(error: String)
}
