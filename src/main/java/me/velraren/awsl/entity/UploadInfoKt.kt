/*
 * Converts an upload record into a Wallpaper by copying the fields the two types share.
 */
@file:JvmName("UploadInfoKt")

package me.velraren.awsl.entity

fun UploadInfo.toWallpaper(): Wallpaper {
    return Wallpaper().apply {
        url = this@toWallpaper.url
        pixivId = this@toWallpaper.pixivId
        // The comic is appended as an extra tag and empty strings are dropped, so tags ["a", ""]
        // with an empty comic become ["a"].
        tags = (this@toWallpaper.tags + listOf(this@toWallpaper.comic)).filter { it.isNotEmpty() }
        author = this@toWallpaper.author
        width = this@toWallpaper.width
        height = this@toWallpaper.height
        uploader = this@toWallpaper.uploader
    }
}
