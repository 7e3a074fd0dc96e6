package api

import V1.DaD9s_2
import V1.H3NnV_2
import V1.QQcLE_2
import V1.dQfJj
import V1.qgO2P_2
import V1.wXGCQ_2
import V1.wfieo
import app.model.UserAccount

interface UserApi {

    @QQcLE_2("sign: <Header Stub>")
    @H3NnV_2("u")
    suspend fun getUser(@wXGCQ_2("token") token: String): ApiResult<UserAccount>

    /**
     * Form-encoded; "t" is a Long sent alongside the token and the new account details.
     */
    @DaD9s_2("u")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun register(
        @dQfJj("token") token: String,
        @dQfJj("username") username: String,
        @dQfJj("email") email: String,
        @dQfJj("phone") phone: String,
        @dQfJj("t") t: Long
    ): ApiResult<String>

    /**
     * The receiver is a single string, so one field carries either an email or a phone value.
     */
    @H3NnV_2("u/reset/code")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun sendResetCode(
        @wXGCQ_2("receiver") receiver: String
    ): ApiResult<String>

    /**
     * Creates an account from the form fields and returns the signed-in account, not just a status
     * string.
     */
    @qgO2P_2("u")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun signUp(
        @dQfJj("username") username: String,
        @dQfJj("pwd") password: String,
        @dQfJj("email") email: String,
        @dQfJj("phone") phone: String,
        @dQfJj("v") v: Int,
    ): ApiResult<UserAccount>

    /**
     * One account field is sent for login, and the password travels as form field "pwd".
     */
    @qgO2P_2("u/login")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun login(
        @dQfJj("account") account: String,
        @dQfJj("pwd") password: String,
    ): ApiResult<UserAccount>

    /**
     * Returns only a string result; the token, password and "t" all go as form fields.
     */
    @qgO2P_2("u/verify")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun verifyPassword(
        @dQfJj("token") token: String,
        @dQfJj("pwd") password: String,
        @dQfJj("t") t: Long
    ): ApiResult<String>


    /**
     * The code is sent as an Int, so any leading zeros it had are not sent.
     */
    @qgO2P_2("u/reset")
    @wfieo
    @QQcLE_2("sign: <Header Stub>")
    suspend fun resetPassword(
        @dQfJj("account") account: String,
        @dQfJj("code") code: Int,
        @dQfJj("pwd") pwd: String
    ): ApiResult<String>
}
