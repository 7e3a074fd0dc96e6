/*
 * Deserializes a value with a plain Gson unless the JSON is an array, which yields null.
 */
package me.velraren.awsl.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson adapter for image urls: an array in place of an image url object is treated as no image
 * (the same adapter as the one in utils/Retrofit.kt).
 */
class RetrofitGsonCallback : JsonDeserializer<Any?> {
    /**
     * A missing element also reaches the plain Gson, which returns null for it. So [] and a
     * missing value both give null, while an object is parsed into typeOfT.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
        return if (json != null && json.isJsonArray) {
            null
        } else {
            // A plain Gson is used so this adapter is not called again for the same type.
            Gson().fromJson(json, typeOfT)
        }
    }
}
