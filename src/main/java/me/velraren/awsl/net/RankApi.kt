/*
 * Retrofit interface for ranked and recent wallpaper lists on the main host, each wrapped in
 * Result. getRank returns RankRsp, whose RankItem entries pair a title with its own wallpaper
 * list, while the other calls return one flat list. Only the love lists and getRank send a token
 * query parameter. create reads ServerConfig.AWSL_URL when it runs.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.utils.retrofitBuilder

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RankApi {
    companion object {
        fun create(): RankApi {
            return retrofitBuilder.baseUrl(ServerConfig.AWSL_URL).build().create(RankApi::class.java)
        }
    }

    @Headers("sign: <Header Stub>")
    @GET("rank")
    suspend fun getRank(@Query("token")token: String):Result<RankRsp>

    @Headers("sign: <Header Stub>")
    @GET("rank/main")
    suspend fun topMain(): Result<List<Wallpaper>>

    @Headers("sign: <Header Stub>")
    @GET("rank/love")
    suspend fun topLove(@Query("token")token: String): Result<List<Wallpaper>>

    @Headers("sign: <Header Stub>")
    @GET("rank/lock")
    suspend fun topLock(): Result<List<Wallpaper>>

    @Headers("sign: <Header Stub>")
    @GET("rank/recent_main")
    suspend fun recentMain(): Result<List<Wallpaper>>

    @Headers("sign: <Header Stub>")
    @GET("rank/recent_lock")
    suspend fun recentLock(): Result<List<Wallpaper>>

    @Headers("sign: <Header Stub>")
    @GET("rank/recent_love")
    suspend fun recentLove(@Query("token")token: String): Result<List<Wallpaper>>

    /**
     * Body of getRank: a list of titled sections, each holding a separate wallpaper list.
     */
    data class RankRsp(
        @SerializedName("items")val items: List<RankItem>
    )
    data class RankItem(
        @SerializedName("title")val title: String,
        @SerializedName("wallpapers")val wallpapers: List<Wallpaper>
    )

}
