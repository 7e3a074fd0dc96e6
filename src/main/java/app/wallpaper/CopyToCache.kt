package app.wallpaper

import android.content.Context
import android.util.Log
import me.velraren.awsl.glide.WebAFileInputStream
import db.room.CryptoUtils
import java.io.File
import java.io.FileOutputStream

// Decodes the file through a temporary copy in the cache dir, then moves the copy over the original.
suspend fun copyToCache(file: File, context: Context): Boolean {
    // A non-null key means the file needs no rewrite, so it counts as success.
    val decrypted = CryptoUtils.detectImageType(file)
    if (decrypted != null) {
        return true
    }
    return try {
        val fis = WebAFileInputStream.decrypt(file)
        // The millisecond timestamp names the temporary copy, so two calls in the same millisecond
        // share one file.
        val tmpFile = File(context.cacheDir, "${System.currentTimeMillis()}")
        fis.use {
            FileOutputStream(tmpFile).use {
                fis.copyTo(it)
            }
        }
        // The rename result is not checked; true is returned even if the move fails.
        tmpFile.renameTo(file)
        true
    } catch (e: Exception) {
        Log.w("ExceptionUtils", "ignore exception", e)
        false
    }
}
