/*
 * Runs a WallpaperLoader for the given date on the IO dispatcher and suspends until its load
 * returns.
 */
package app.wallpaper3

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RequestLauncher {
    suspend fun launchRequest(date: Date, landscape: String? = null, cache: Boolean? = false) =
        withContext(Dispatchers.IO) { WallpaperLoader(date, landscape, cache).load() }
}
