/*
 * Searches wallpapers by author over the request channel and returns either the mapped list with a
 * null message or a null list with an error message.
 */
package app.wallpaper3

import kotlinx.coroutines.CoroutineScope
import api.ChannelUtils
import app.net.wallpaper.WallpaperMapper
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.SearchWallpaper

class SearchByAuthorCoroutine(val author: String) {

    suspend fun CoroutineScope.invoke(): Pair<List<Wallpaper>?, String?> {
        val cleanAuthor = author.trim()
        // A blank or whitespace-only name returns the prompt without sending any request.
        if (cleanAuthor.isBlank()) {
            return null to "请输入作者"
        }
        val req = SearchWallpaper.SearchWallpaperReq.newBuilder()
            .setAuthor(cleanAuthor)
            .build()
        val response = ChannelUtils.requestChannel(req)
        return if (ChannelUtils.isFailed(response)) {
            null to ChannelUtils.resultMessage(response, "请求失败")
        } else {
            // The success payload is a packed message that must unpack as SearchWallpaperRsp.
            val rsp = response!!.rsp.unpack(SearchWallpaper.SearchWallpaperRsp::class.java)
            rsp.wallpapersList.map(WallpaperMapper::toWallpaper) to null
        }
    }
}
