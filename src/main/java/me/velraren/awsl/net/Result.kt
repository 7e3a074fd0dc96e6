/*
 * Generic response envelope decoded by Gson, where a non-negative code counts as success and -3
 * means login is needed.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

data class Result<T>(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("data") var data: T? = null
) {

    fun isSuccess() = code >= 0

    fun isFail() = !isSuccess()

    fun needLogin() = code == -3
}
