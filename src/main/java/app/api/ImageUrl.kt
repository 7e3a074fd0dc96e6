package api

/**
 * Gson maps large to thumbUrl and reads url from either original_image_url or original.
 */
data class ImageUrl(
    @com.google.gson.annotations.SerializedName("large")
    val thumbUrl: String = "",
    @com.google.gson.annotations.SerializedName(value = "original_image_url", alternate = ["original"])
    val url: String = ""
)
