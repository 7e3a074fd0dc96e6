/*
 * Decides whether a favorites view may proceed. Once the repository is initialized it returns true
 * at once; otherwise it calls loadPage on the main thread with the count of wallpapers already
 * held.
 */
package app.wallpaper3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoveStatusCheck(private val repository: GroupViewModel, private val group: String) {

    suspend fun check(): Boolean {
        if (repository.initialized) {
            return true
        }

        // An empty group name selects the all-wallpapers list.
        val list = if (group.isEmpty()) {
            repository.allWallpapers.value ?: emptyList()
        } else {
            repository.groupWallpapers(group).value ?: emptyList()
        }

        withContext(Dispatchers.Main) {
            loadPage(repository, group, list.size)
        }
        return true
    }
}
