/*
 * Mutable request body for WallpaperApi.save, whose fields stay at zero, false, empty string or
 * empty list until the caller sets them.
 */
package me.velraren.awsl.net

class WallpaperReq {
    var height: Int = 0
    var isR16: Boolean = false
    var width: Int = 0
    var id: String = ""
    var url: String = ""
    var pixivId: String = ""
    var tags: List<String> = listOf()
    var author: String = ""
    var comic: String = ""
    var thumbUrl: String = ""
    var uploader: String = ""
    var md5: String = ""
}
