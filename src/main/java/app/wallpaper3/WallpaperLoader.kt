/*
 * Fetches one batch of wallpapers up to a given end time. It builds a LoadWallpaperReq with
 * optional comic and landscape filters, sends it through ChannelUtils and returns either the
 * mapped wallpapers or an error message, never both.
 */
package app.wallpaper3

import api.ChannelUtils
import app.net.wallpaper.WallpaperMapper
import java.util.Date
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.LoadWallpaper

class WallpaperLoader(private val endTime: Date, private val comic: String?, private val landscape: Boolean?) {

    suspend fun load(): Pair<List<Wallpaper>?, String?> {
        val req = LoadWallpaper.LoadWallpaperReq.newBuilder().setEndTime(endTime.time).run {
            // The builder's own comic and landscape would shadow this loader's inside run.
            this@WallpaperLoader.comic?.let { setComic(it) }
            this@WallpaperLoader.landscape?.let { setLandscape(it) }
            build()
        }
        val result = ChannelUtils.requestChannel(req)
        if (ChannelUtils.isFailed(result)) {
            val msg = ChannelUtils.resultMessage(result, "请求失败")
            // A null list paired with a message tells the caller the request failed.
            return Pair(null, msg)
        }
        // This is reached only when isFailed returned false. The packed response is unpacked as
        // LoadWallpaperRsp, and each entry is converted by WallpaperMapper.
        val rsp = result!!.rsp.unpack(LoadWallpaper.LoadWallpaperRsp::class.java)
        val wallpapers = rsp.wallpapersList.map { wallpaper ->
            WallpaperMapper.toWallpaper(wallpaper)
        }.toList()
        return Pair(wallpapers, null)
    }
}
