/*
 * Stores objects as encrypted JSON files in the cache directory and reads them back only while
 * they are recent enough. writeEncrypted writes "key!ciphertext" to the file, and readIfFresh
 * splits on "!", rebuilds the key and decrypts. A missing or stale file yields "".
 */
package app.cache

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import me.velraren.crypt.AesCbcWithIntegrity

object SecureCache {

    fun writeEncrypted(o: Any?, name: String) {
        val cacheFile = File(AppGlobals.cacheDir, name)
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        val content = AppGlobals.gson.toJson(o)
        // A new key is generated on every write and saved as the file's first part, which
        // readIfFresh parses back.
        val key = AesCbcWithIntegrity.generateKey()
        val encryptContent = AesCbcWithIntegrity.encrypt(content, key)
        val compose = "$key!$encryptContent"
        cacheFile.bufferedWriter().use {
            it.write(compose)
        }
    }

    fun readIfFresh(name: String?, fresh: Float): String {
        var content = ""
        val cacheFile = File(AppGlobals.cacheDir, name)
        if (cacheFile.exists()) {
            val diffMs = (System.currentTimeMillis() - cacheFile.lastModified()).toFloat()
            // fresh is in days: 0.5 gives 43,200,000 ms, so a file older than twelve hours reads
            // as "".
            val freshMs = fresh * 24L * 60f * 60f * 1000
            if (diffMs < freshMs) {
                content = cacheFile.readText()
                try {
                    // Destructuring needs at least two parts; text with no "!" throws here, and
                    // the raw text is returned.
                    val (keyStr, encryptContent) = content.split("!")
                    val key = AesCbcWithIntegrity.keys(keyStr)
                    content = AesCbcWithIntegrity.decryptString(AesCbcWithIntegrity.CipherTextIvMac(encryptContent), key)
                } catch (_: Exception) {
                    // keep the raw file content when it can't be decrypted
                }
            }
        }
        return content
    }
}
