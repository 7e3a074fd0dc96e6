package app.model

import me.velraren.awsl.entity.Wallpaper

/**
 * Builds a new Wallpaper; the draft's id, timestamps, characters and rejectDesc are not carried
 * over.
 */
fun WallpaperDraft.toWallpaper(): Wallpaper = Wallpaper().also {
  it.url = url
  it.pixivId = pixivId
  // Comic name is merged into the tags, empty entries are dropped
  it.tags = (tags +
      listOf(comic))
      .filterNot { it.isEmpty() }
  it.author = author
  it.width = width
  it.height = height
  it.uploader = uploader
}
