/*
 * Sends the wallpapers' ids, joined by commas, to moveLoves with an empty group. It then filters
 * those wallpapers out of the local list for groupName and reloads page 0 of the group named by an
 * empty string. It returns an empty string on success and a message on failure.
 */
package app.wallpaper3

import androidx.lifecycle.MutableLiveData
import me.velraren.awsl.entity.Wallpaper

class WallpaperGroupUpdater(
    private val wallpapers: List<Wallpaper>,
    private val repository: GroupViewModel,
    private val groupName: String,
) {
    suspend fun run(): String {
        try {
            val res = repository.api().moveLoves(
                token = repository.session.token,
                group = "",
                wids = wallpapers.joinToString(",") { it.id }
            )
            if (res.isFailure) {
                return res.message
            }

            run removeWallPapers64@{
                @Suppress("UNCHECKED_CAST")
                val liveData = repository.groupWallpapers(group = groupName) as MutableLiveData<List<Wallpaper>>
                // A null list throws here, and the catch below turns that into the generic failure
                // message.
                val origin = liveData.value!!
                // Removal matches by Wallpaper equality.
                val target = origin.filterNot { wallpapers.contains(it) }

                liveData.value = target
            }

            loadPage(repository, "", 0)

            return ""

        } catch (e: Exception) {
            return "设置分组失败"
        }
    }
}
