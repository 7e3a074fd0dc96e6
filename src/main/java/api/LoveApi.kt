package api

import V1.DaD9s_2
import V1.H3NnV_2
import V1.QQcLE_2
import V1.dQfJj
import V1.nlaQ2_2
import V1.qgO2P_2
import V1.wXGCQ_2
import V1.wfieo
import V1.yTHXZ
import me.velraren.awsl.entity.Wallpaper
import app.model.FavoriteGroup

interface LoveApi {

    /**
     * Returns a MarkResult for one wallpaper id, from query parameters only.
     */
    @H3NnV_2("w/love/mark")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun markLove(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("wid") wid: String
    ): ApiResult<MarkResult>

    /**
     * Token and wid go in the form body, while group goes in the query string.
     */
    @qgO2P_2("w/love")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun addLove(
        @dQfJj("token") token: String,
        @dQfJj("wid") wid: String,
        @wXGCQ_2("group") group: String
    ): ApiResult<MarkResult>

    /**
     * Removal is keyed by wid only; no group is given, so the call names no group to remove from.
     */
    @yTHXZ("w/love")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun removeLove(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("wid") wid: String
    ): ApiResult<String>

    /**
     * Paged by offset; ListLoveResult carries the total count plus the groups.
     */
    @H3NnV_2("w/love")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getLoves(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("group") group: String,
        @wXGCQ_2("offset") offset: Int,
        @wXGCQ_2("v") v: Int
    ): ApiResult<ListLoveResult>

    /**
     * The r16 flag is passed straight through as a query boolean.
     */
    @H3NnV_2("w/love/random")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getRandomLoves(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("r16") r16: Boolean
    ): ApiResult<List<Wallpaper>>

    /**
     * All ids travel in one "wids" string, so the caller must join them in whatever form the
     * server expects.
     */
    @DaD9s_2("w/love/group")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun moveLoves(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("group") group: String,
        @wXGCQ_2("wids") wids: String
    ): ApiResult<String>

    @H3NnV_2("w/love/group")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getLoveGroups(
        @wXGCQ_2("token") token: String
    ): ApiResult<List<FavoriteGroup>>

    /**
     * Deletes a group by name with the token as a query parameter.
     */
    @yTHXZ("w/love/group")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun deleteLoveGroup(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("group") group: String
    ): ApiResult<String>


    /**
     * Not suspend and unsigned; the whole wallpaper is sent as the request body.
     */
    @qgO2P_2("w/invalid")
    fun reportInvalid(@nlaQ2_2 w: Wallpaper): d0.yTHXZ<ApiResult<Wallpaper>>

    @H3NnV_2("w/upload")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getUploadedWallpapers(
        @wXGCQ_2("token") token: String,
        @wXGCQ_2("page") page: Int
    ): ApiResult<List<Wallpaper>>
}
