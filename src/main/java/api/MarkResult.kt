/*
 * Server reply to a favorite mark: the wid, createTime as a Long, and whether the wallpaper is
 * marked.
 */
package api

import com.google.gson.annotations.SerializedName

data class MarkResult(
    @SerializedName("wid") val wid: String = "",
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("marked") val marked: Boolean = false
)
