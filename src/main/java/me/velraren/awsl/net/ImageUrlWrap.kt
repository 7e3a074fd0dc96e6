/*
 * Gson wrapper that nests an ImageUrl under the "image_urls" key and defaults to empty links.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

data class ImageUrlWrap(
    @SerializedName("image_urls") val imageUrl: ImageUrl = ImageUrl()
)
