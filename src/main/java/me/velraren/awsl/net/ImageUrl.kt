/*
 * Gson model of an image's thumbnail link and full link, each defaulting to empty.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

data class ImageUrl(
    @SerializedName("large")
    var thumbUrl: String = "",
    @SerializedName("original_image_url", alternate = ["original"])
    var url: String = ""
)
