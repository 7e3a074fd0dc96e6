package app.wallpaper3

import app.db.LoveStatusDO
import app.lifecycle.setOrPost

class CancelCollectTask(
    private val manager: WallpaperRepository,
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
                    loveId = state
                )
            if (res.isFailure) {
                return res.message
            }

            val dao = manager.loveStatusDao
            // Records the uncollected state locally only after the server accepted the removal.
            dao.insert(LoveStatusDO(state, false))
        } catch (e: Exception) {
            return "取消收藏失败"
        }

        try {
            // When the wallpaper is not in the love list, it is removed from its group instead.
            if (!manager.removeWallpaper(manager.loveWallpapers, state)) {
                manager.removeFromGroup(state)
            }

            val liveData = manager.unreadCount
            // A missing count is treated as 0, so this can go below zero.
            liveData.setOrPost((liveData.value ?: 0) - 1)

        } catch (e: Exception) {
            return "取消收藏失败"
        }


        return ""
    }
}
