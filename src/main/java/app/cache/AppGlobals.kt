/*
 * cacheDir must be assigned before any cache reads it, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.cache

import com.google.gson.Gson
import java.io.File

/**
 * Process-wide values the caches read: the app's cache directory (set by AwslApp.onCreate) and the
 * Gson used to (de)serialize cached objects.
 */
object AppGlobals {
    lateinit var cacheDir: File

    val gson = Gson()
}
