/*
 * Delegates every property member to WallpaperDraft::pixivId, as a named singleton.
 */
package upload.request

import app.model.WallpaperDraft
import kotlin.reflect.KMutableProperty1

object PixivIdProperty : KMutableProperty1<WallpaperDraft, String> by WallpaperDraft::pixivId
