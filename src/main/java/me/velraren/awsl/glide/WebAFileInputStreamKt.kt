/*
 * Turns a scrambled file back into plain bytes in place, on the IO dispatcher, and returns false
 * only when decoding throws.
 */
package me.velraren.awsl.glide

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.ext.fileType

suspend fun File.decryptIfNecessary(ctx: Context) = withContext(Dispatchers.IO) {
    // A recognised type means the file is already plain, so it is not rewritten.
    if (fileType != null) {
        return@withContext true
    }
    try {
        // Decodes into a cache file named after the current millisecond, then renames that file
        // over the original.
        val dest = File(ctx.cacheDir, "${System.currentTimeMillis()}")
        WebAFileInputStream.decrypt(this@decryptIfNecessary).use { input ->
            dest.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        dest.renameTo(this@decryptIfNecessary)
    } catch (e: Exception) {
        Log.w("ExceptionUtils", "ignore exception", e)
        return@withContext false
    }
    true
}
