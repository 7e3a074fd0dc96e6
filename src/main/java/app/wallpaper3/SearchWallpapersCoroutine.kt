/*
 * Searches wallpapers by keyword up to an end time and returns either the mapped list or an error
 * message, with the other half of the pair always null.
 */
package app.wallpaper3

import api.ChannelUtils
import app.net.wallpaper.WallpaperMapper
import java.util.Date
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.SearchWallpaper

class SearchWallpapersCoroutine(
    private val keyword: String,
    private val date: Date,
) {
    suspend fun run(): Pair<List<Wallpaper>?, String?> {
        val searchWord = keyword.trim()
        // The keyword is trimmed first, so input of only spaces returns the prompt without sending
        // a request, and the trimmed form is what gets sent.
        if (searchWord.isBlank()) {
            return null to "请输入搜索关键字"
        }
        val request = SearchWallpaper.SearchWallpaperReq.newBuilder()
            .setEndTime(date.time)
            .setKeyword(searchWord)
            .build()
        val result = ChannelUtils.requestChannel(
            request
        )
        if (ChannelUtils.isFailed(result)) {
            return null to ChannelUtils.resultMessage(result, "请求失败")
        }
        val wallpapers = result!!.rsp.unpack(SearchWallpaper.SearchWallpaperRsp::class.java)
            .wallpapersList
            .map(WallpaperMapper::toWallpaper)
        return wallpapers to null
    }
}
