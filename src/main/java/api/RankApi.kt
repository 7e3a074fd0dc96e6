/*
 * Declares the Retrofit endpoints for ranked wallpaper lists. Each method sends the fixed sign
 * header and suspends until the response is parsed into an ApiResult. Only the love, recent-love
 * and combined rank requests take a user token. getRank returns titled groups of wallpapers
 * through the nested RankRsp and RankItem types.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import me.velraren.awsl.entity.Wallpaper
import com.google.gson.annotations.SerializedName

interface RankApi {

    /**
     * This list depends on the user, so the token is required, as it is for recent_love below.
     */
    @GET("rank/love")
    @Headers("sign: <Header Stub>")
    suspend fun getLoveRank(
        @Query("token") token: String
    ): ApiResult<List<Wallpaper>>

    @GET("rank/lock")
    @Headers("sign: <Header Stub>")
    suspend fun getLockRank(): ApiResult<List<Wallpaper>>

    @GET("rank/main")
    @Headers("sign: <Header Stub>")
    suspend fun getMainRank(): ApiResult<List<Wallpaper>>

    @GET("rank/hot")
    @Headers("sign: <Header Stub>")
    suspend fun getHotRank(): ApiResult<List<Wallpaper>>

    @GET("rank/recent_main")
    @Headers("sign: <Header Stub>")
    suspend fun getRecentMainRank(): ApiResult<List<Wallpaper>>

    @GET("rank/recent_lock")
    @Headers("sign: <Header Stub>")
    suspend fun getRecentLockRank(): ApiResult<List<Wallpaper>>

    @GET("rank/recent_love")
    @Headers("sign: <Header Stub>")
    suspend fun getRecentLoveRank(
        @Query("token") token: String
    ): ApiResult<List<Wallpaper>>

    /**
     * The combined ranking puts several titled lists in one response instead of one list per call.
     */
    @GET("rank")
    @Headers("sign: <Header Stub>")
    suspend fun getRank(@Query("token") token: String): ApiResult<RankRsp>

    /**
     * One titled section of the combined ranking, holding its wallpapers in server order.
     */
    data class RankItem(
        @SerializedName("title") var title: String,
        @SerializedName("wallpapers") var wallpapers: List<Wallpaper>
    )

    data class RankRsp(
        @SerializedName("items") var items: List<RankItem>
    )
}
