/*
 * Requests random wallpapers over ChannelUtils and returns either the mapped list or null with an
 * error message.
 */
package app.wallpaper3

import api.ChannelUtils
import app.net.wallpaper.WallpaperMapper
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.RandomWallpaper

class RandomWallpaperFetcher {
    suspend fun run(): Pair<List<Wallpaper>?, String?> {
        val request = RandomWallpaper.Req.newBuilder().build()
        val result = ChannelUtils.requestChannel(request)
        if (ChannelUtils.isFailed(result)) {
            return null to ChannelUtils.resultMessage(result, "请求失败")
        }
        // Items flagged isR16 are kept only for a real user; filtering happens before mapping to
        // Wallpaper.
        val wallpapers = result!!.rsp.unpack(RandomWallpaper.Rsp::class.java).wallpapersList
            .filter { UserSession.isRealUser || !it.isR16 }
            .map(WallpaperMapper::toWallpaper)
        return wallpapers to null
    }
}
