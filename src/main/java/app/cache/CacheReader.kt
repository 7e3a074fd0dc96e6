/*
 * Reads the named cache entry if it is fresh and deserializes it to the given Type; it returns
 * null when nothing usable is read.
 */
package app.cache

import java.lang.reflect.Type

class CacheReader(
    private val key: String?,
    private val fresh: Float,
    private val type: Type
) {
    fun read(): Any? {
        val content = SecureCache.readIfFresh(key, fresh)
        return if (content.isEmpty()) {
            null
        } else {
            AppGlobals.gson.fromJson<Any>(content, type)
        }
    }
}
