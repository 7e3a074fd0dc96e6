/*
 * Moves a batch of favourite wallpapers into another group on the server and, on success, mirrors
 * the move in the view model's cached LiveData so nothing has to be reloaded. invoke returns an
 * empty string on success, the server message on a failed response, or a fixed message when
 * anything throws. The cache updates assign LiveData.value, so this must run on the main thread.
 */
package app.wallpaper3

import androidx.lifecycle.MutableLiveData
import app.model.FavoriteGroup
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.entity.Wallpaper

// Moves the wallpapers from oldGroupName into groupName, then updates the cached lists and group counts.
class GroupAssignCoroutine(
    val wallpapers: List<Wallpaper>,
    val repository: GroupViewModel,
    val groupName: String,
    val oldGroupName: String
) {

    suspend fun CoroutineScope.invoke(): String {
        return try {
            // The server identifies wallpapers by their ids, joined with commas.
            val urls = wallpapers.joinToString(",") { it.id }
            val session = repository.session
            val response = repository.api().moveLoves(session.token, groupName, urls)
            if (response.isFailure) {
                response.message
            } else {
                // An empty oldGroupName means the wallpapers came from the full favourites list
                // rather than a named group.
                val data = {
                    if (oldGroupName.isEmpty()) {
                        repository.allWallpapers
                    } else {
                        repository.groupWallpapers(oldGroupName) as MutableLiveData<List<Wallpaper>>
                    }
                }.invoke()
                // Drops moved items by equality; a list that is not loaded yet makes !! throw,
                // which ends in the fixed failure message.
                data.value = data.value!!.filter {
                    !wallpapers.contains(it)
                }

                // The list is a new copy but holds the same group objects, so the count changes
                // below alter those instances directly.
                val groups =
                    (repository.groupsLiveData.value?.toMutableList() ?: mutableListOf()).apply {
                        firstOrNull { group ->
                            group.name == oldGroupName
                        }?.apply {
                            count -= wallpapers.size
                        }
                        val target = firstOrNull {
                            it.name == groupName
                        }
                        if (target != null) {
                            target.count += wallpapers.size
                        } else {
                            // A new group takes the first moved wallpaper's thumbnail as its
                            // cover; an empty batch would throw here and be caught.
                            val g = FavoriteGroup(
                                groupName,
                                wallpapers[0].thumbUrl,
                                wallpapers.size
                            )
                            add(g)
                        }
                    }
                // Groups emptied by the move drop out: an old group with count 3 that loses 3
                // wallpapers reaches 0 and is removed.
                repository.groupsLiveData.value = groups.filter { x -> x.count > 0 }.sortedWith(
                    NameComparator()
                )

                ""
            }
        } catch (e: Exception) {
            "设置分组失败"
        }
    }

}
