/*
 * Retrofit service for the account endpoints: registration, login, token check, profile edit,
 * password verification and password reset. Every call is a suspend function, sends the fixed sign
 * header and returns a Result wrapper typed by its payload. Form-annotated calls put their fields
 * in a url-encoded body, while auth and requestResetCode pass their single value as a URL query
 * parameter. The user payload is the entity User, written fully qualified because the same-named
 * User in this package would otherwise be chosen.
 */
package me.velraren.awsl.net

import me.velraren.awsl.utils.retrofitBuilder
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    /**
     * v defaults to 2, so every registration sends it unless the caller passes another value.
     */
    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @POST("u")
    suspend fun register(
        @Field("username") username: String,
        @Field("pwd") password: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("v") v: Int = 2,
    ): Result<me.velraren.awsl.entity.User>

    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @POST("u/login")
    suspend fun login(
        @Field("account") account: String,
        @Field("pwd") password: String,
    ): Result<me.velraren.awsl.entity.User>

    @Headers("sign: <Header Stub>")
    @GET("u")
    suspend fun auth(@Query("token") token: String): Result<me.velraren.awsl.entity.User>

    /**
     * Omitted profile fields go out as empty strings, and t defaults to the epoch milliseconds
     * computed afresh at each call.
     */
    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @PUT("u")
    suspend fun modify(
        @Field("token") token: String,
        @Field("username") username: String = "",
        @Field("email") email: String = "",
        @Field("phone") phone: String = "",
        @Field("t") t: Long = System.currentTimeMillis()
    ): Result<String>

    /**
     * t is filled the same way as in modify, so two calls made at different times differ in that
     * field.
     */
    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @POST("u/verify")
    suspend fun verify(
        @Field("token") token: String,
        @Field("pwd") password: String,
        @Field("t") t: Long = System.currentTimeMillis(),
    ): Result<String>

    @Headers("sign: <Header Stub>")
    @GET("u/reset/code")
    suspend fun requestResetCode(@Query("receiver") receiver: String): Result<String>

    /**
     * code is an Int, so it is form-encoded as its plain decimal digits.
     */
    @Headers("sign: <Header Stub>")
    @FormUrlEncoded
    @POST("u/reset")
    suspend fun resetPassword(
        @Field("account") account: String,
        @Field("code") code: Int,
        @Field("pwd") pwd: String,
    ): Result<String>

    companion object {
        // Each call builds a new Retrofit instance from the shared builder, so relative paths such
        // as u/login resolve under ServerConfig.AWSL_URL.
        fun create(): UserApi = retrofitBuilder
            .baseUrl(ServerConfig.AWSL_URL)
            .build()
            .create(UserApi::class.java)
    }
}
