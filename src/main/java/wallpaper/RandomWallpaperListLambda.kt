/*
 * Requests a batch of random wallpapers over the channel using an empty request, and maps each
 * returned proto wallpaper to the app's Wallpaper entity. The result is wrapped in an ApiResult
 * that holds either the list or the failure code and message; the key and flag arguments are
 * ignored.
 */
package wallpaper

import api.ApiResult
import api.ChannelUtils
import app.net.wallpaper.WallpaperMapper
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.RandomWallpaper

class RandomWallpaperListLambda : suspend (String, Boolean) -> ApiResult<List<Wallpaper>> {
    override suspend fun invoke(key: String, flag: Boolean): ApiResult<List<Wallpaper>> {
        val req = RandomWallpaper.Req.newBuilder().build()
        val result = ChannelUtils.requestChannel(req)
        if (ChannelUtils.isFailed(result)) {
            // When no result came back at all, the code falls back to -1.
            return ApiResult(code = result?.code ?: -1, msg = ChannelUtils.resultMessage(result, "请求失败"))
        }
        // The !! assumes that any result which passed isFailed is non-null; a null here would
        // throw.
        val wallpapersList = result!!.rsp.unpack(RandomWallpaper.Rsp::class.java).wallpapersList
        val data = wallpapersList.asSequence().map(WallpaperMapper::toWallpaper).toList()
        return ApiResult(data = data)
    }
}
