/*
 * Hands out wallpapers at random from a cached batch, fetching a new batch through the supplied
 * request function only when the cache is empty. The companion factories choose whether a login
 * token and Pro status are required and which API call supplies the batch. next() serves from the
 * cache first, then checks the login and Pro gates, fetches, drops R16 items unless allowed, and
 * calls itself to draw from the refilled cache. Progress and failures go to the callback set by
 * setCallback. Without a callback, failures just return null.
 */
package me.velraren.awsl.engine

import android.util.Log
import kotlin.random.Random
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.net.RankApi
import me.velraren.awsl.net.Result as ApiResult
import me.velraren.awsl.net.WallpaperApi
import me.velraren.awsl.net.errMsg
import me.velraren.awsl.net.isFail
import me.velraren.awsl.net.send
import me.velraren.awsl.proto.RandomWallpaper
import me.velraren.awsl.repo.UserCenter
import me.velraren.awsl.utils.toWallpaper

class ApiWallpaperRandom private constructor(
    private val mustLogin: Boolean,
    private val mustPro: Boolean = false,
    private val requestWallpapers: suspend (token: String, allowR16: Boolean) -> ApiResult<List<Wallpaper>>,
) : WallpaperRandom {

    /**
     * Every use goes through ?., so with no callback set, messages are dropped and failures only
     * show as null.
     */
    private var cb: SetWallpaperCallback? = null
    /**
     * Fetched wallpapers not yet returned. Drawn items are removed, so none repeats within one
     * batch.
     */
    private val cacheList = arrayListOf<Wallpaper>()

    override fun setCallback(cb: SetWallpaperCallback) {
        this.cb = cb
    }

    override suspend fun next(allowR16: Boolean): Wallpaper? {
        Log.d(TAG, "cache list size = ${cacheList.size}")
        if (cacheList.isNotEmpty()) {
            // For example, with size 5 the index is chosen from 0..4 and that element is removed
            // and returned.
            return cacheList.removeAt(Random.nextInt(cacheList.size))
        }

        val token = if (mustLogin) {
            UserCenter.getCurrentToken()
        } else {
            "none"
        }
        // An empty token from UserCenter counts as not logged in. Sources without login pass the
        // non-empty placeholder instead.
        if (token.isEmpty()) {
            cb?.onFail("请先登录")
            return null
        }

        if (mustPro && !UserCenter.isPro()) {
            cb?.onFail("高级功能仅限 Pro 用户")
            return null
        }


        cb?.onStep("正在获取壁纸")
        // A thrown exception becomes null here, so it is reported through the callback below
        // instead of propagating.
        val ret = try {
            requestWallpapers(token, allowR16)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        }

        if (ret == null) {
            cb?.onFail("请求异常")
            return null
        }

        if (ret.isFail()) {
            cb?.onFail(ret.msg)
            return null
        }

        if (ret.data.isNullOrEmpty()) {
            cb?.onFail("获取壁纸失败")
            return null
        }

        // The isNullOrEmpty check above guarantees data is non-null here.
        val list = ret.data!!

        // R16 wallpapers are kept only for own users who allow them
        val checkR16 = UserCenter.isMyUser() && allowR16
        if (checkR16) {
            cacheList.addAll(list)
        } else {
            cacheList.addAll(list.filter { !it.isR16() })
        }

        // Recursion returns from the refilled cache; if filtering removed every item of a
        // non-empty batch, the cache stays empty and the call reports failure instead.
        if (cacheList.isEmpty()) {
            cb?.onFail("获取壁纸失败")
            return null
        }
        // The cache is non-empty at this point, so the recursive call returns from the first
        // branch without a second request.
        return next(allowR16)
    }

    companion object {
        private const val TAG = "ApiWallpaperRandom"

        /**
         * This source needs a token and Pro, and passes allowR16 on to the server.
         */
        fun createMyLoveRandom(): WallpaperRandom {
            return ApiWallpaperRandom(
                mustLogin = true, mustPro = true
            ) { token, allowR16 ->
                WallpaperApi.create().randomLove(token, allowR16)
            }
        }

        /**
         * Sources without login ignore both lambda arguments, so R16 filtering happens only
         * client-side.
         */
        fun createRecentMainRandom(): WallpaperRandom {
            return ApiWallpaperRandom(
                mustLogin = false, mustPro = false
            ) { _, _ ->
                RankApi.create().recentMain()
            }
        }

        fun createRecentLockRandom(): WallpaperRandom {
            return ApiWallpaperRandom(
                mustLogin = false, mustPro = false
            ) { _, _ ->
                RankApi.create().recentLock()
            }
        }

        fun createRecentLoveRandom(): WallpaperRandom {
            return ApiWallpaperRandom(
                mustLogin = true, mustPro = true
            ) { token, _ ->
                RankApi.create().recentLove(token)
            }
        }

        fun createExploreRandom(): WallpaperRandom {
            return ApiWallpaperRandom(
                mustLogin = true, mustPro = true
            ) { _, _ ->
                val res = send(RandomWallpaper.Req.newBuilder().build())
                if (res.isFail()) {
                    // A null response falls back to code -1.
                    ApiResult(res?.code ?: -1, res.errMsg(), null)
                } else {
                    // Unpacks the packed rsp field into RandomWallpaper.Rsp and converts each
                    // entry with toWallpaper.
                    val rsp = res.rsp.unpack(RandomWallpaper.Rsp::class.java)
                    val list = rsp.wallpapersList.asSequence().map {
                        it.toWallpaper()
                    }.toList()
                    ApiResult(0, data = list)
                }
            }
        }
    }
}
