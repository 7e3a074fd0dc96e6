/*
 * Gson model of a wallpaper id's mark state and creation time, with empty, zero and false as
 * defaults.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

data class MarkResult(
    @SerializedName("wid") val wid: String = "",
    @SerializedName("createTime") val createTime: Long = 0,
    @SerializedName("marked") val marked: Boolean = false
)
