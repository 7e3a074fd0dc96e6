/*
 * Maps a LeanCloud object into the immutable Product that the list and its cache use.
 */
package model

import cn.leancloud.LCObject
import java.util.Date

/**
 * One row of the LeanCloud "product" class, as the product list shows it; cached with Gson.
 */
data class Product(
    val coverImage: String?,
    val shortTitle: String?,
    val nowPrice: Double,
    val couponMoney: Double,
    val shopType: String?,
    val url: String?,
    val createdAt: Date
)

/**
 * Field names are the snake_case keys of the row. createdAt comes from the object's own creation
 * time rather than from a column.
 */
fun LCObject.toProduct() = Product(
    coverImage = getString("cover_image"),
    shortTitle = getString("short_title"),
    nowPrice = getDouble("now_price"),
    couponMoney = getDouble("coupon_money"),
    shopType = getString("shop_type"),
    url = getString("url"),
    createdAt = createdAt
)
