/*
 * Reads at most the first 12 bytes of a file and matches them against the signatures of common
 * image formats.
 */
package me.velraren.ext

import java.io.File

/**
 * The image type told by the file's first bytes ("jpg", "png", "gif", "webp" or "bmp"), or null
 * when the header is none of these or the file cannot be read.
 */
val File.fileType: String?
    get() {
        val head = ByteArray(12)
        val n = try {
            inputStream().use { it.read(head) }
        } catch (e: Exception) {
            return null
        }
        // A single read may return fewer bytes than asked, and an empty file returns -1. Under 4
        // bytes, nothing is matched.
        if (n < 4) return null
        // Kotlin bytes are signed, so masking turns 0xFF, read as -1, back into 255 for the
        // comparisons.
        fun at(i: Int) = head[i].toInt() and 0xFF
        return when {
            at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "jpg"
            at(0) == 0x89 && at(1) == 'P'.code && at(2) == 'N'.code && at(3) == 'G'.code -> "png"
            at(0) == 'G'.code && at(1) == 'I'.code && at(2) == 'F'.code -> "gif"
            n >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP" -> "webp"
            at(0) == 'B'.code && at(1) == 'M'.code -> "bmp"
            else -> null
        }
    }
