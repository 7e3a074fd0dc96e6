/*
 * Retrofit interface that lists, audits and submits uploads on the upload host, with every
 * response wrapped in Result. create builds a client from the shared httpClient that allows two
 * minutes for reads and writes. submit sends the token, the UploadInfo and the file as multipart
 * parts and returns the resulting UploadInfo.
 */
package me.velraren.awsl.net

import java.util.concurrent.TimeUnit

import me.velraren.awsl.entity.UploadInfo
import me.velraren.awsl.utils.httpClient
import me.velraren.awsl.utils.retrofitBuilder

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UploadApi {

    companion object {

        fun create(): UploadApi {
            // newBuilder copies the base client, keeping its connection pool and other settings,
            // and changes only these three timeouts on the copy.
            val client = httpClient.newBuilder()
                .writeTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.MINUTES)
                .build()
            return retrofitBuilder.client(client).baseUrl(ServerConfig.UPLOAD_URL).build()
                .create(UploadApi::class.java)
        }
    }

    @Headers("sign: <Header Stub>")
    @GET("upload/audit")
    suspend fun getAuditList(@Query("token") token: String): Result<List<UploadInfo>>

    @Headers("sign: <Header Stub>")
    @GET("upload")
    suspend fun requestUploadList(@Query("token")token: String): Result<List<UploadInfo>>

    /**
     * Sent as a form-encoded body, and Retrofit leaves a null desc out of the form.
     */
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    @POST("upload/audit")
    suspend fun audit(
        @Field("token")token: String, @Field("id")infoId: Long,
        @Field("desc") desc: String?
    ): Result<String>

    @Headers("sign: <Header Stub>")
    @Multipart
    @POST("upload")
    suspend fun submit(
        @Part("token")token: String,
        @Part("info") info: UploadInfo,
        @Part file: MultipartBody.Part
    ): Result<UploadInfo>
}
