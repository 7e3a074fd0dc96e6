package app.rank

import android.util.Log
import app.wallpaper3.UserSession
import me.velraren.awsl.ui.rank.RankDetailVM
import common.isFailure

class RankLoadJob(
    private val rankVM: RankDetailVM,
    private val category: RankCategory
) {

    /**
     * Loads one ranking list chosen by category and stores it in wallpapers. The two love rankings
     * need a non-blank session token and stop with a login message without one; the other rankings
     * are requested without a token. A thrown exception is logged and turned into a null response,
     * which then follows the same failure path as an API error.
     */
    suspend fun execute() {
        rankVM.postMessage("正在加载", false)
        val errorMessage = rankVM.messageData
        val token = UserSession.token
        val api = rankVM.api
        val resp = try {
            when (category) {
                RankCategory.HOT -> api.getHotRank()
                RankCategory.MAIN -> api.getMainRank()
                RankCategory.LOCK -> api.getLockRank()
                RankCategory.LOVE -> {
                    if (token.isBlank()) {
                        errorMessage.postValue("请先登录")
                        return
                    }
                    api.getLoveRank(token)
                }

                RankCategory.RECENT_LOCK -> api.getRecentLockRank()
                RankCategory.RECENT_LOVE -> {
                    if (token.isBlank()) {
                        errorMessage.postValue("请先登录")
                        return
                    }
                    api.getRecentLoveRank(token)
                }
            }
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        }
        if (resp.isFailure()) {
            errorMessage.postValue(resp?.message ?: "请求失败")
            return
        }
        // A successful response with null data yields an empty list.
        var list = resp?.data ?: emptyList()
        // R16条件过滤
        if (!UserSession.isRealUser) {
            list = list.filter { !it.isR16 }
        }
        // This assigns value rather than calling postValue, so the job must run on the main
        // thread.
        rankVM.wallpapers.value = list
    }
}
