/*
 * Adds a wallpaper to a named group through the API, then mirrors the change locally by saving the
 * returned entity, prepending the wallpaper to the matching list, raising the unread count and
 * updating the group's count and thumbnail. Returns an empty string on success and the server's
 * message on failure, and any exception becomes a generic failure message.
 */
package app.wallpaper3

import androidx.lifecycle.MutableLiveData
import app.prefs.setOrPost
import helper.ActivityHelper
import me.velraren.awsl.entity.Wallpaper
import app.util.ListMerger.Companion.toPair

class CollectWallpaperTask(
    private val wallpaper: Wallpaper,
    private val repository: GroupViewModel,
    private val groupName: String
) {

    suspend fun run(): String = try {
        val instances = GroupViewModel.instances
        val result = repository.api().addLove(
            repository.session.token, wallpaper.id, groupName
        )
        if (result.isFailure) {
            result.message
        } else if (result.data == null) {
            "响应格式有误"
        } else {
            val entity = result.data!!.toPair()
            repository.loveStatusDao.save(entity)
            // An empty group name targets allWallpapers; any other name targets that group's list,
            // cast to a mutable type.
            val target = if (groupName.isEmpty()) repository.allWallpapers
            else repository.groupWallpapers(groupName) as MutableLiveData<List<Wallpaper>>
            // Prepends so the newest wallpaper comes first, with a null list treated as empty; for
            // example, [a, b] becomes [w, a, b].
            target.value = listOf(wallpaper) + (target.value ?: emptyList())
            // When the count has no value yet, it starts at 1.
            repository.unreadCount.setOrPost(repository.unreadCount.value?.plus(1) ?: 1)
            if (ActivityHelper.isValid(groupName)) {
                val groups = repository.groupsLiveData.value
                groups?.find { it.name == groupName }?.let {
                    // Changes the group object in place without assigning groupsLiveData again.
                    it.count++
                    if (it.thumbUrl.isEmpty()) it.thumbUrl = wallpaper.thumbUrl
                }
            }
            ""
        }
    } catch (e: Exception) {
        "收藏失败"
    }
}
