package app.wallpaper3

import coroutines.CoroutineLauncher
import coroutines.DispatcherHolder
import java.util.Date

object RequestLauncher {
    /**
     * Defaults to no landscape and cache set to false.
     */
    suspend fun launchRequest(date: Date, landscape: String? = null, cache: Boolean? = false) =
        CoroutineLauncher.launch(DispatcherHolder.dispatcher, WallpaperLoader(date, landscape, cache, null))
}
