/*
 * Loads wallpapers for the activity's current mode through its helper on the IO dispatcher.
 */
package app.wallpaper.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity

suspend fun SetWallpaperActivity.loadAction() {
    val helper = this.helper
    val mode = this.mode
    withContext(Dispatchers.IO) { helper.loadWallpapers(mode) }
}
