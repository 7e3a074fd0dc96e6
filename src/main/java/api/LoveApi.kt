/*
 * Declares the Retrofit endpoints for favorited wallpapers and favorite groups. All the suspend
 * methods send the same fixed sign header and pass a user token, and each returns its payload
 * wrapped in ApiResult. The methods mark, add, remove, list, randomize and move favorites, and
 * they also list and delete groups. reportInvalid is the only method that returns an RxJava
 * Observable and sends no sign header.
 */
package api

import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Field
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.FormUrlEncoded
import retrofit2.http.DELETE
import me.velraren.awsl.entity.Wallpaper
import app.model.FavoriteGroup

interface LoveApi {

    @GET("w/love/mark")
    @Headers("sign: <Header Stub>")
    suspend fun markLove(
        @Query("token") token: String,
        @Query("wid") wid: String
    ): ApiResult<MarkResult>

    /**
     * The token and wid go in the form-encoded body, while group travels in the URL query string.
     */
    @POST("w/love")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun addLove(
        @Field("token") token: String,
        @Field("wid") wid: String,
        @Query("group") group: String
    ): ApiResult<MarkResult>

    @DELETE("w/love")
    @Headers("sign: <Header Stub>")
    suspend fun removeLove(
        @Query("token") token: String,
        @Query("wid") wid: String
    ): ApiResult<String>

    /**
     * The offset query pages through favorites within one group, and the result carries the total
     * count for that group.
     */
    @GET("w/love")
    @Headers("sign: <Header Stub>")
    suspend fun getLoves(
        @Query("token") token: String,
        @Query("group") group: String,
        @Query("offset") offset: Int,
        @Query("v") v: Int
    ): ApiResult<ListLoveResult>

    @GET("w/love/random")
    @Headers("sign: <Header Stub>")
    suspend fun getRandomLoves(
        @Query("token") token: String,
        @Query("r16") r16: Boolean
    ): ApiResult<List<Wallpaper>>

    /**
     * All wallpaper ids are sent as one string in a single wids query, and the server splits them.
     */
    @PUT("w/love/group")
    @Headers("sign: <Header Stub>")
    suspend fun moveLoves(
        @Query("token") token: String,
        @Query("group") group: String,
        @Query("wids") wids: String
    ): ApiResult<String>

    @GET("w/love/group")
    @Headers("sign: <Header Stub>")
    suspend fun getLoveGroups(
        @Query("token") token: String
    ): ApiResult<List<FavoriteGroup>>

    @DELETE("w/love/group")
    @Headers("sign: <Header Stub>")
    suspend fun deleteLoveGroup(
        @Query("token") token: String,
        @Query("group") group: String
    ): ApiResult<String>


    /**
     * The Wallpaper is serialized as the request body by whichever converter the Retrofit instance
     * registers.
     */
    @POST("w/invalid")
    fun reportInvalid(@Body w: Wallpaper): io.reactivex.Observable<ApiResult<Wallpaper>>

    /**
     * Pages are chosen by the page number, not by the offset that getLoves uses.
     */
    @GET("w/upload")
    @Headers("sign: <Header Stub>")
    suspend fun getUploadedWallpapers(
        @Query("token") token: String,
        @Query("page") page: Int
    ): ApiResult<List<Wallpaper>>
}
