/*
 * Converts between Wallpaper and HistoryDO, joining tags into one comma-separated string and
 * splitting it back.
 */
package me.velraren.awsl.db.dataobj

import me.velraren.awsl.entity.Wallpaper

fun Wallpaper.toDbHistory() = HistoryDO().also {
    it.id = this.id
    it.url = this.url
    it.tags = this.tags.joinToString(",")
    it.author = this.author
    it.isR16 = this.isR16
    it.thumbUrl = this.thumbUrl
    // Stamps the time of conversion, which history pages are sorted by; toWallpaper does not copy
    // it back.
    it.createTime = System.currentTimeMillis()
}

fun HistoryDO.toWallpaper() = Wallpaper().also {
    it.id = this.id
    it.url = this.url
    // An empty tags string splits into a list holding one empty string.
    it.tags = this.tags.split(",")
    it.author = this.author
    it.isR16 = this.isR16
    it.thumbUrl = this.thumbUrl
}
