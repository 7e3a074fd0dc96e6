/*
 * Chooses the next wallpaper for a WallpaperHelper, rerolling images that are too wide, records it
 * on the helper, and then loads its URL for the requested screen on the main dispatcher. If
 * nextRandom returns null at any pick, the lambda returns without setting anything.
 */
package wallpaper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperLoopLambda(
    private val helper: WallpaperHelper,
    private val which: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val random = helper.random
        val autoNext = helper.autoNext
        var wallpaper = random.nextRandom(autoNext)
            ?: return
        // Skip wide wallpapers, at most three more picks
        var i = 3
        // Example: 1920x1080 gives 1.78, which is above 1.6, so it rerolls; after three rerolls
        // the last pick is kept even if it is still wide.
        while (i > 0 && (wallpaper.width.toFloat() / wallpaper.height) > 1.6f) {
            wallpaper = random.nextRandom(autoNext) ?: return
            i -= 1
        }
        // Stored before loading so that applyWallpaper can report this wallpaper on success.
        helper.wallpaper = wallpaper
        val url = wallpaper.url
        withContext(
            Dispatchers.Main
        ) { bitmapLoadLambda(helper, url, which) }
    }
}
