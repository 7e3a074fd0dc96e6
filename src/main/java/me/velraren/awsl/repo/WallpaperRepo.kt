/*
 * Builds a protobuf request for each wallpaper query and sends it inside withIo. Each method
 * returns a pair: the converted wallpaper list and null on success, or null and an error message
 * on failure. Every reply is checked with isFail before its rsp field is unpacked into the
 * matching response type.
 */
package me.velraren.awsl.repo

import java.util.Date

import me.velraren.awsl.net.errMsg
import me.velraren.awsl.net.isFail
import me.velraren.awsl.net.send
import me.velraren.awsl.proto.LoadWallpaper
import me.velraren.awsl.proto.RandomWallpaper
import me.velraren.awsl.proto.SearchWallpaper
import me.velraren.awsl.utils.toWallpaper
import me.velraren.ext.withIo

object WallpaperRepo {
  suspend fun random() = withIo {
    val rsp = RandomWallpaper.Req.newBuilder().build().send()
    if (rsp.isFail) {
      return@withIo null to rsp.errMsg()
    }
    val wpRsp = rsp.rsp.unpack(RandomWallpaper.Rsp::class.java)
    // Wallpapers that are not R16 are always kept, while R16 ones pass only when isMyUser() is
    // true.
    wpRsp.wallpapersList
      // R16 wallpapers are only shown to "my" users
      .filter { UserCenter.isMyUser() || !it.isR16 }
      .map { it.toWallpaper() }
      .toList() to null
  }

  suspend fun loadWallpaper(
    endDate: Date,
    comic: String? = null,
    landscape: Boolean? = false,
    pixivId: String? = null
  ) = withIo {
    // Each null filter leaves its builder field unset. Because landscape defaults to false rather
    // than null, callers must pass null explicitly to leave it unset.
    val reqBuilder = LoadWallpaper.LoadWallpaperReq.newBuilder()
      .setEndTime(endDate.time)
    if (comic != null) {
      reqBuilder.comic = comic
    }
    if (landscape != null) {
      reqBuilder.landscape = landscape
    }
    if (pixivId != null) {
      reqBuilder.pixivId = pixivId
    }
    val rsp = reqBuilder.build().send()
    if (rsp.isFail) {
      return@withIo null to rsp.errMsg()
    }
    val wpRsp = rsp.rsp.unpack(LoadWallpaper.LoadWallpaperRsp::class.java)
    wpRsp.wallpapersList.map { it.toWallpaper() }.toList() to null
  }

  suspend fun searchWallpaper(
    keyword: String,
    endDate: Date
  ) = withIo {
    // Input such as "  " trims to blank and is rejected here with a message, before any request is
    // sent.
    val k = keyword.trim()
    if (k.isBlank()) {
      return@withIo null to "请输入搜索关键字"
    }
    val rsp = SearchWallpaper.SearchWallpaperReq.newBuilder()
      .setEndTime(endDate.time)
      .setKeyword(k)
      .build()
      .send()
    if (rsp.isFail) {
      return@withIo null to rsp.errMsg()
    }
    val wpRsp = rsp.rsp.unpack(SearchWallpaper.SearchWallpaperRsp::class.java)
    wpRsp.wallpapersList.map { it.toWallpaper() }.toList() to null
  }

  suspend fun searchWallpaper(author: String) = withIo {
    val a = author.trim()
    if (a.isBlank()) {
      return@withIo null to "请输入作者"
    }
    // Unlike the keyword search, no end time is set, so the request carries only the trimmed
    // author.
    val rsp = SearchWallpaper.SearchWallpaperReq.newBuilder()
      .setAuthor(a)
      .build()
      .send()
    if (rsp.isFail) {
      return@withIo null to rsp.errMsg()
    }
    val wpRsp = rsp.rsp.unpack(SearchWallpaper.SearchWallpaperRsp::class.java)
    wpRsp.wallpapersList.map { it.toWallpaper() }.toList() to null
  }
}
