/*
 * Holds a reusable property reference to WallpaperDraft's tags.
 */
package upload.request

import app.model.WallpaperDraft

val tagsRef = WallpaperDraft::tags
