/*
 * Fetches one batch of random wallpapers on the IO dispatcher and publishes it to the view model.
 * A plain batch is stripped of duplicates by id, filtered by the block keywords, and posted to
 * results. It is appended to the shown list when loaded is set. A lazy result goes to lazyData
 * instead. loaded is reset on every path, including failure.
 */
package app.explore

import app.util.ListMerger.Companion.filterWallpapers
import app.wallpaper3.RandomWallpaperFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.explore.ExploreVM

class LoadWallpapers(private val vm: ExploreVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val (data, lazyData) = withContext(Dispatchers.IO) { RandomWallpaperFetcher().run() }
            if (lazyData == null) {
                // when loading more, the wallpapers already shown are kept in front
                var loadedData = emptyList<Wallpaper>()
                if (vm.loaded) {
                    vm.results.value?.let { loadedData = it }
                }
                // Ids already shown, used to filter duplicates out of the new data.
                val loadedIds = loadedData.map { it.id }.toHashSet()
                // Example: shown ids {1,2} and fetched ids {2,3} leave only wallpaper 3 before
                // keyword filtering. A null fetch gives an empty list. vm.block must already be
                // set by a refresh, or this throws.
                val newData = (data ?: emptyList<Wallpaper>()).asSequence().filter { it.id !in loadedIds }.toList()
                        .filterWallpapers(
                                (vm.block
                                        ?: throw UninitializedPropertyAccessException(
                                                "lateinit property block has not been initialized")).value?.map(BlockDO::keyword)
                        )

                // postValue can be called from any thread and delivers the value on the main
                // thread.
                vm.results.postValue(loadedData + newData)
                vm.loaded = false
            } else {
                vm.lazyData.postValue(lazyData)
                vm.loaded = false
            }
        } catch (e: Throwable) {
            // Clearing loaded before rethrowing stops a failed fetch from blocking every later
            // load-more.
            vm.loaded = false
            throw e
        }
    }
}
