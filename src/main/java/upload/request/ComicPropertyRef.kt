/*
 * Holds a reusable property reference to WallpaperDraft's comic.
 */
package upload.request

import app.model.WallpaperDraft

val comicRef = WallpaperDraft::comic
