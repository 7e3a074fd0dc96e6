/*
 * Copies each field of the protobuf wallpaper message onto a new Wallpaper entity, mapping isR16
 * to r16 and tagsList to tags.
 */
package me.velraren.awsl.utils

import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.WallpaperOuterClass

fun WallpaperOuterClass.Wallpaper.toWallpaper(): Wallpaper {
    return Wallpaper().also {
        it.id = id
        it.author = author
        it.r16 = isR16
        it.pixivId = pixivId
        it.tags = tagsList
        it.thumbUrl = thumbUrl
        it.url = url
        it.width = width
        it.height = height
        it.comic = comic
        it.uploader = uploader
        it.createdAt = createdAt
    }
}
