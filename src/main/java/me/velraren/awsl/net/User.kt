/*
 * Gson-mapped user record with account, id and name, each matched to its same-named JSON key.
 */
package me.velraren.awsl.net

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("account") val account: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
