/*
 * Declares the Retrofit endpoints for user accounts: fetching and registering a profile, signing
 * up, logging in, verifying a password, and sending and using a reset code. Each method sends the
 * fixed sign header, and most post form-encoded fields. The account methods return UserAccount,
 * and the rest return a plain string result.
 */
package api

import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.FormUrlEncoded
import app.model.UserAccount

interface UserApi {

    @Headers("sign: <Header Stub>")
    @GET("u")
    suspend fun getUser(@Query("token") token: String): ApiResult<UserAccount>

    /**
     * This is a PUT on the same "u" path that signUp POSTs to, and it needs an existing token
     * instead of a password.
     */
    @PUT("u")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun register(
        @Field("token") token: String,
        @Field("username") username: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("t") t: Long
    ): ApiResult<String>

    /**
     * This call takes only a receiver value; the account and code are sent later by resetPassword.
     */
    @GET("u/reset/code")
    @Headers("sign: <Header Stub>")
    suspend fun sendResetCode(
        @Query("receiver") receiver: String
    ): ApiResult<String>

    /**
     * Creating an account returns the new UserAccount, so no separate getUser call is needed
     * afterwards.
     */
    @POST("u")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun signUp(
        @Field("username") username: String,
        @Field("pwd") password: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("v") v: Int,
    ): ApiResult<UserAccount>

    /**
     * The single account field is sent in place of separate username, email or phone fields.
     */
    @POST("u/login")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun login(
        @Field("account") account: String,
        @Field("pwd") password: String,
    ): ApiResult<UserAccount>

    /**
     * The timestamp t is sent together with the token and password, as it is in register.
     */
    @POST("u/verify")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun verifyPassword(
        @Field("token") token: String,
        @Field("pwd") password: String,
        @Field("t") t: Long
    ): ApiResult<String>


    /**
     * The code is sent as an Int, so it must fit in the Int range before the call.
     */
    @POST("u/reset")
    @FormUrlEncoded
    @Headers("sign: <Header Stub>")
    suspend fun resetPassword(
        @Field("account") account: String,
        @Field("code") code: Int,
        @Field("pwd") pwd: String
    ): ApiResult<String>
}
