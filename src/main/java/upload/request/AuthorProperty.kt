/*
 * Delegates every property member to WallpaperDraft::author, as a named singleton.
 */
package upload.request

import app.model.WallpaperDraft
import kotlin.reflect.KMutableProperty1

object AuthorProperty : KMutableProperty1<WallpaperDraft, String> by WallpaperDraft::author
