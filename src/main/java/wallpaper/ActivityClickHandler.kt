/*
 * Serves wallpapers from a cached batch, removing a random one per call. An empty batch leads to
 * login and Pro checks, one request, R16 filtering and a recursive call that draws from the
 * refilled batch. Every failure goes to listener and returns null, with nothing cached.
 */
package wallpaper

import android.util.Log
import api.ApiResult
import app.wallpaper3.UserSession
import kotlin.random.Random
import me.velraren.awsl.entity.Wallpaper

/**
 * A random wallpaper source: fetches a batch through [request] and hands its wallpapers out in
 * random order, fetching again once the batch is used up.
 */
class ActivityClickHandler(
    private val mustLogin: Boolean,
    private val mustPro: Boolean,
    private val request: suspend (String, Boolean) -> ApiResult<List<Wallpaper>>,
) {
    var listener: GroupSelectHandler? = null
    private val cacheList = arrayListOf<Wallpaper>()

    /**
     * Null when no wallpaper can be had; the reason goes to the listener's showError.
     */
    suspend fun nextRandom(allowR16: Boolean): Wallpaper? {
        if (cacheList.isNotEmpty()) {
            // removeAt hands each wallpaper out at most once per batch.
            return cacheList.removeAt(Random.nextInt(cacheList.size))
        }
        // Without mustLogin the request gets the literal token "none", which passes the empty
        // check below.
        val token = if (mustLogin) UserSession.token else "none"
        if (token.isEmpty()) {
            listener?.showError("请先登录")
            return null
        }
        if (mustPro && UserSession.mediatorUser.value != true) {
            listener?.showError("高级功能仅限 Pro 用户")
            return null
        }
        listener?.showToast("正在获取壁纸")
        val ret = try {
            request(token, allowR16)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        }
        if (ret == null) {
            listener?.showError("请求异常")
            return null
        }
        if (ret.isFail()) {
            listener?.showError(ret.msg)
            return null
        }
        val list = ret.data
        if (list.isNullOrEmpty()) {
            listener?.showError("获取壁纸失败")
            return null
        }
        // R16 wallpapers are kept only for own users who allow them
        if (UserSession.isRealUser && allowR16) {
            cacheList.addAll(list)
        } else {
            cacheList.addAll(list.filter { !it.isR16 })
        }
        if (cacheList.isEmpty()) {
            listener?.showError("获取壁纸失败")
            return null
        }
        // Recurses at most once: the batch is non-empty here, so the next call returns at its
        // first step.
        return nextRandom(allowR16)
    }
}
