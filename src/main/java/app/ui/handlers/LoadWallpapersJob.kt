/*
 * Loads the main feed into the view model according to the sort order, posting the result filtered
 * against the view model's wallpaper list. A random order with wallpapers already loaded fetches a
 * random set off the main thread, falling back to the current list reversed when the fetch yields
 * nothing. Every other case, including random with an empty feed, requests from the latest
 * representable date and records the last item's creation time as the start time.
 */
package app.ui.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ListMerger.Companion.filterWallpapers
import me.velraren.awsl.ui.main.MainVM
import app.wallpaper3.RandomWallpaperFetcher
import app.wallpaper3.RequestLauncher
import app.wallpaper3.SortOrder
import java.util.Date

internal suspend fun loadWallpapers(vm: MainVM, loadLatest: SortOrder) {
    vm.cachePolicy = loadLatest
    // The random branch runs only when the feed already holds items; a null or empty feed falls
    // through to the full load below.
    if (loadLatest == SortOrder.RANDOM && vm.wallpapers.value?.isNotEmpty() == true) {
        val current = vm.wallpapers.value ?: emptyList()
        val newWallpapers = withContext(Dispatchers.Default) {
            RandomWallpaperFetcher().run()
        }.first
        vm.wallpapers.postValue(
            (newWallpapers ?: current.asReversed()).filterWallpapers(vm.wallpaperList.value)
        )
        return
    }
    val launchRequest = RequestLauncher.launchRequest(Date(Long.MAX_VALUE))
    val newWallpapers = launchRequest.first ?: emptyList()
    // An empty result keeps the previous start time rather than clearing it.
    vm.startTime.time = newWallpapers.lastOrNull()?.createdAt ?: vm.startTime.time
    vm.wallpapers.postValue(newWallpapers.filterWallpapers(vm.wallpaperList.value))
}
