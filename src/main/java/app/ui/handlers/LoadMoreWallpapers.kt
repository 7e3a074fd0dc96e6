package app.ui.handlers

import app.prefs.setOrPost
import app.util.ListMerger.Companion.filterWallpapers
import me.velraren.awsl.ui.main.MainVM
import app.wallpaper3.RequestLauncher
import app.wallpaper3.SortOrder

/**
 * Appends the next page of wallpapers to the view model's list. Outside the default
 * order the current list is only set again.
 */
suspend fun loadMoreWallpapers(vm: MainVM) {
    val wallpapers = vm.wallpapers
    // Outside the default order no page is fetched; setting a fresh copy still notifies observers.
    if (vm.cachePolicy != SortOrder.DEFAULT) {
        val value = wallpapers.value
        wallpapers.value = value?.toMutableList() ?: ArrayList()
        return
    }
    val page = RequestLauncher.launchRequest(vm.startTime).first ?: emptyList()
    val lastWallpaper = page.lastOrNull()
    // An empty page keeps the old date so the next request repeats the same cursor.
    vm.startTime.time = lastWallpaper?.createdAt ?: vm.startTime.time
    wallpapers.setOrPost((wallpapers.value ?: emptyList()) + page.filterWallpapers(vm.wallpaperList.value))
}
