/*
 * A mutable record of one uploaded image and its metadata, filled by Gson.
 */
package me.velraren.awsl.entity

import com.google.gson.annotations.SerializedName

class UploadInfo {
    var url = ""
    var author = ""
    var pixivId = ""
    var comic = ""
    var characters: List<String> = emptyList()
    var tags: List<String> = emptyList()
    /**
     * Gson reads this from the "uploader" key, or from "uid" when the JSON uses that key.
     */
    @SerializedName(value = "uploader", alternate = ["uid"])
    var uploader = ""
    var rejectDesc = ""
    var width = 0
    var height = 0
    /**
     * The id and both timestamps have private setters, so they only get values through
     * deserialization.
     */
    var id: Long = 0
        private set
    var createTime: Long = 0
        private set
    var updateTime: Long = 0
        private set
}
