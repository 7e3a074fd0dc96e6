/*
 * Removes the wallpaper with id state from the user's loves through the API and saves it locally
 * as not loved. It then drops the wallpaper from the loaded wallpaper lists and lowers the unread
 * count by one. It returns an empty string on success and a message on failure.
 */
package app.wallpaper3

import app.prefs.setOrPost
import me.velraren.awsl.db.dataobj.LoveStatusDO

class CancelCollectTask(
    private val manager: GroupViewModel,
    private val state: String,
) {
    /**
     * @return "" if success, error message if failed
     */
    suspend fun run(): String {
        try {
            val res = manager
                .api()
                .removeLove(
                    token = manager.session.token,
                    wid = state
                )
            if (res.isFailure) {
                return res.message
            }

            val dao = manager.loveStatusDao
            dao.save(LoveStatusDO(state, false))
        } catch (e: Exception) {
            return "取消收藏失败"
        }

        try {
            // Searches the groups only when removeWallpaper returns false for the full list.
            if (!GroupViewModel.removeWallpaper(manager.allWallpapers, state)) {
                manager.removeFromGroups(state)
            }

            val liveData = manager.unreadCount
            // A null count is treated as 0 before subtracting.
            liveData.setOrPost((liveData.value ?: 0) - 1)

        } catch (e: Exception) {
            return "取消收藏失败"
        }


        return ""
    }
}
