/*
 * Models an illustration record parsed by Gson, where alternate names let one class read two
 * naming styles, such as image_urls or imageUrl and page_count or pageCount.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

/**
 * Every field except id has a default, so direct construction needs only an id; pageCount defaults
 * to 1 and user to a User of three empty strings.
 */
data class Illust(
    @SerializedName("caption")
    val caption: String = "",
    @SerializedName("id")
    val id: String,
    @SerializedName("image_urls", alternate = ["imageUrl"])
    val imageUrl: ImageUrl? = null,
    @SerializedName("meta_single_page")
    val single: ImageUrl? = null,
    @SerializedName("meta_pages")
    val images: List<ImageUrlWrap>? = null,
    @SerializedName("imageUrls")
    val urls: List<ImageUrl>? = null,
    @SerializedName("page_count", alternate = ["pageCount"])
    val pageCount: Int = 1,
    @SerializedName("restrict")
    val restrict: Int = 0,
    @SerializedName("tags")
    val tags: List<Tag> = emptyList(),
    @SerializedName("title")
    val title: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("user", alternate = ["artistPreView"])
    val user: User = User("", "", ""),
    @SerializedName("x_restrict", alternate = ["xrestrict"])
    val xRestrict: Int = 0
)
