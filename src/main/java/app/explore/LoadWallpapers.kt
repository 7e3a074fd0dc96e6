package app.explore

import C0.g_2
import app.wallpaper3.RandomWallpaperFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.explore.ExploreVM
import util.ListMerger

class LoadWallpapers(private val vm: ExploreVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val (data, lazyData) = withContext(g_2.yTHXZ) { RandomWallpaperFetcher(2).invoke(this) }
            // A non-null lazyData takes the other branch and leaves results untouched.
            if (lazyData == null) {
                // when loading more, the wallpapers already shown are kept in front
                var loadedData = emptyList<Wallpaper>()
                // Only when a load-more is in progress are existing results kept; a refresh
                // replaces them.
                if (vm.loaded) {
                    vm.results.value?.let { loadedData = it }
                }
                // Ids already shown, used to filter duplicates out of merged data.
                val loadedIds = loadedData.map { it.id }.toHashSet()
                val newData = data
                        ?: ListMerger.merge(
                                emptyList<Wallpaper>().asSequence().filter { it.id !in loadedIds }.toList(),
                                (vm.block
                                        ?: throw UninitializedPropertyAccessException(
                                                "lateinit property block has not been initialized")).value
                        ).let { ListMerger.prepare(it) }

                vm.results.postValue(loadedData + newData)
                vm.loaded = false
            } else {
                vm.lazyData.postValue(lazyData)
                vm.loaded = false
            }
        } catch (e: Throwable) {
            // The loading flag is cleared on failure too, otherwise onLoadMore would never fire
            // again; the error is rethrown.
            vm.loaded = false
            throw e
        }
    }
}
