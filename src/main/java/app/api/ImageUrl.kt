package api

data class ImageUrl(
    @z.yTHXZ("large")
    val thumbUrl: String = "",
    @z.yTHXZ(value = "original_image_url", alternate = ["original"])
    val url: String = ""
)
