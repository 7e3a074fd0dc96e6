/*
 * Declares the Retrofit endpoints for uploading a wallpaper file with its draft metadata and for
 * listing the user's uploaded drafts. Both methods send the fixed sign header.
 */
package api

import okhttp3.MultipartBody
import retrofit2.http.Part
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Query
import app.model.WallpaperDraft

interface UploadApi {

    /**
     * In a multipart request, the token and info parts are encoded by the registered converter,
     * and the file part keeps its own headers.
     */
    @Multipart
    @POST("upload")
    @Headers("sign: <Header Stub>")
    suspend fun upload(
        @Part("token") token: String,
        @Part("info") info: WallpaperDraft,
        @Part file: MultipartBody.Part
    ): ApiResult<WallpaperDraft>

    @GET("upload")
    @Headers("sign: <Header Stub>")
    suspend fun getUploads(@Query("token") token: String): ApiResult<List<WallpaperDraft>>
}
