/*
 * Holds a reusable property reference to WallpaperDraft's characters.
 */
package upload.request

import app.model.WallpaperDraft

val charactersRef = WallpaperDraft::characters
