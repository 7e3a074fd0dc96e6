package api

import V1.H3NnV_2
import V1.QQcLE_2
import V1.wXGCQ_2
import me.velraren.awsl.entity.Wallpaper
import z.yTHXZ

interface RankApi {

    /**
     * Requires a user token, unlike the lock, main and recent main/lock ranks, which are fetched
     * anonymously.
     */
    @H3NnV_2("rank/love")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getLoveRank(
        @wXGCQ_2("token") token: String
    ): ApiResult<List<Wallpaper>>

    @H3NnV_2("rank/lock")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getLockRank(): ApiResult<List<Wallpaper>>

    @H3NnV_2("rank/main")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getMainRank(): ApiResult<List<Wallpaper>>

    @H3NnV_2("rank/recent_main")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getRecentMainRank(): ApiResult<List<Wallpaper>>

    @H3NnV_2("rank/recent_lock")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getRecentLockRank(): ApiResult<List<Wallpaper>>

    @H3NnV_2("rank/recent_love")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getRecentLoveRank(
        @wXGCQ_2("token") token: String
    ): ApiResult<List<Wallpaper>>

    /**
     * Returns titled groups of wallpapers rather than one flat list, so callers read
     * RankRsp.items.
     */
    @H3NnV_2("rank")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getRank(@wXGCQ_2("token") token: String): ApiResult<RankRsp>

    /**
     * One titled section of the combined rank response.
     */
    data class RankItem(
        @yTHXZ("title") var title: String,
        @yTHXZ("wallpapers") var wallpapers: List<Wallpaper>
    )

    data class RankRsp(
        @yTHXZ("items") var items: List<RankItem>
    )
}
