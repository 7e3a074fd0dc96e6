/*
 * Gson model of a love list: the total count, the Wallpaper entries read from "wallpapers", and
 * the LoveGroup entries.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

import me.velraren.awsl.entity.LoveGroup
import me.velraren.awsl.entity.Wallpaper

data class ListLoveResult(
    @SerializedName("total") val total: Int,
    @SerializedName("wallpapers") val loves: List<Wallpaper>,
    @SerializedName("groups") val groups: List<LoveGroup>
)
