/*
 * Retrofit service for wallpaper endpoints: marking and unmarking favourites, grouping them,
 * listing favourites and random picks, deleting, saving uploads, and reading tags, comics and
 * invalid entries. Two call styles coexist: most methods are suspend functions returning a Result
 * directly, while fix, saveInvalid, tags, comics and listInvalid return RxJava Observables that
 * run only once subscribed. fix, saveInvalid and listInvalid are the only calls sent without the
 * sign header. The companion builds implementations against ServerConfig.AWSL_URL from either the
 * shared builder or the cellular one.
 */
package me.velraren.awsl.net

import io.reactivex.Observable
import me.velraren.awsl.entity.LoveGroup
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.utils.retrofitBuilder
import me.velraren.awsl.utils.useCellular
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface WallpaperApi {
    /**
     * token and wid travel in the form body, but group is appended to the URL as a query
     * parameter.
     */
    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @POST("w/love")
    suspend fun mark(
        @Field("token") token: String,
        @Field("wid") wid: String,
        @Query("group") group: String,
    ): Result<MarkResult>

    @Headers("sign: <Header Stub>")
    @GET("w/love/mark")
    suspend fun isMark(
        @Query("token") token: String,
        @Query("wid") wid: String,
    ): Result<MarkResult>

    @Headers("sign: <Header Stub>")
    @DELETE("w/love")
    suspend fun unmark(
        @Query("token") token: String,
        @Query("wid") wid: String,
    ): Result<String>

    /**
     * No sign header here, and the request carries only the url query parameter, with no body.
     */
    @PUT("w/fix")
    fun fix(
        @Query("url") url: String,
    ): Observable<Result<Int>>

    @Headers("sign: <Header Stub>")
    @DELETE("w")
    suspend fun delete(
        @Query("token") token: String,
        @Query("wid") wallpaperId: String,
    ): Result<String>

    /**
     * offset pages through the favourites in the chosen group, and v defaults to 2 as in
     * registration.
     */
    @Headers("sign: <Header Stub>")
    @GET("w/love")
    suspend fun listLove(
        @Query("token") token: String,
        @Query("group") group: String,
        @Query("offset") offset: Int,
        @Query("v") v: Int = 2,
    ): Result<ListLoveResult>

    /**
     * The Wallpaper body is serialized by whichever converter retrofitBuilder has registered.
     */
    @POST("w/invalid")
    fun saveInvalid(@Body w: Wallpaper): Observable<Result<Wallpaper>>

    @GET("w/tags")
    @Headers("sign: <Header Stub>")
    fun tags(@Query("comic") comic: String): Observable<Result<List<String>>>

    @GET("w/comics")
    @Headers("sign: <Header Stub>")
    fun comics(): Observable<Result<List<String>>>

    /**
     * wids is a single query string, so any joining of several ids into it is left to the caller.
     */
    @Headers("sign: <Header Stub>")
    @PUT("w/love/group")
    suspend fun groupWallpaper(
        @Query("token") token: String,
        @Query("group") group: String,
        @Query("wids") wids: String,
    ): Result<String>

    @DELETE("w/love/group")
    @Headers("sign: <Header Stub>")
    suspend fun deleteGroup(
        @Query("token") token: String,
        @Query("group") group: String,
    ): Result<String>

    @GET("w/love/group")
    @Headers("sign: <Header Stub>")
    suspend fun listGroup(@Query("token") token: String): Result<List<LoveGroup>>

    @GET("w/invalid")
    fun listInvalid(): Observable<Result<List<Wallpaper>>>

    /**
     * r16 is written into the query as true or false.
     */
    @GET("w/love/random")
    @Headers("sign: <Header Stub>")
    suspend fun randomLove(@Query("token") token: String, @Query("r16") r16: Boolean): Result<List<Wallpaper>>

    /**
     * page defaults to 0, so a call without it fetches the first page.
     */
    @GET("w/upload")
    @Headers("sign: <Header Stub>")
    suspend fun getApproveList(
        @Query("token") token: String,
        @Query("page") page: Int = 0,
    ): Result<List<Wallpaper>>

    /**
     * token goes in the query while the WallpaperReq fields form the request body.
     */
    @POST("w")
    @Headers("sign: <Header Stub>")
    suspend fun save(
        @Query("token") token: String,
        @Body w: WallpaperReq,
    ): Result<Wallpaper>

    companion object {
        fun create(): WallpaperApi = retrofitBuilder
            .baseUrl(ServerConfig.AWSL_URL)
            .build()
            .create(WallpaperApi::class.java)

        // This is a suspend function because useCellular is awaited before the builder is
        // configured; after that it builds the same service as create.
        suspend fun createUsingCellular(): WallpaperApi = useCellular(retrofitBuilder)
            .baseUrl(ServerConfig.AWSL_URL)
            .build()
            .create(WallpaperApi::class.java)
    }
}
