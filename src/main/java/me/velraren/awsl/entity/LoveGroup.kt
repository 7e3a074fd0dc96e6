/*
 * A named group with a thumbnail URL and a count, mapped from JSON by Gson and parcelable through
 * Parcelize.
 */
package me.velraren.awsl.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoveGroup(
    @SerializedName("name") val name: String,
    @SerializedName("thumbUrl") var thumbUrl: String,
    @SerializedName("count") var count: Int
) : Parcelable
