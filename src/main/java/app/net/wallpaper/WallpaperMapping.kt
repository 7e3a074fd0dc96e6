/*
 * Converts a protobuf wallpaper message into the app's Wallpaper entity by assigning each field
 * onto a new instance.
 */
package app.net.wallpaper

import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.WallpaperOuterClass

object WallpaperMapper {
    /**
     * Copies every field one-to-one; tags come from tagsList.
     */
    fun toWallpaper(wallpaper: WallpaperOuterClass.Wallpaper): Wallpaper {
        // Returns a fresh entity on each call; protobuf getters give default values for unset
        // fields, so text fields arrive as empty strings and numbers as 0, never null.
        return Wallpaper().apply {
            id = wallpaper.id
            author = wallpaper.author
            isR16 = wallpaper.isR16
            pixivId = wallpaper.pixivId
            tags = wallpaper.tagsList
            this.thumbUrl = wallpaper.thumbUrl
            this.url = wallpaper.url
            this.width = wallpaper.width
            this.height = wallpaper.height
            comic = wallpaper.comic
            uploader = wallpaper.uploader
            createdAt = wallpaper.createdAt
        }
    }
}
