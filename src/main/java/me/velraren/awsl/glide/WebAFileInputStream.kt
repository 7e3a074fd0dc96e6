/*
 * Wraps a stream so that every byte read is XORed with one factor byte. XOR with the same byte
 * undoes itself, so one class serves both to scramble and to unscramble. encrypt picks a random
 * factor, and decrypt recovers the factor from a file's first byte.
 */
package me.velraren.awsl.glide

import android.os.SystemClock
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import kotlin.experimental.xor
import kotlin.random.Random

class WebAFileInputStream(private val factor: Byte, input: InputStream) : BufferedInputStream(input) {

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val len = super.read(b, off, len)
        // Only the len bytes actually read, starting at off, are transformed; -1 at the end of the
        // stream passes through unchanged.
        if (len > 0) {
            b?.run {
                val tail = off + len
                for (index in off until tail) {
                    this[index] = (this[index].toInt() xor factor.toInt()).toByte()
                }
            }
        }
        return len
    }

    override fun read(): Int {
        val value = super.read()
        // keep end of stream as -1 and the result within 0..255
        return if (value < 0) value else (value xor factor.toInt()) and 0xFF
    }

    companion object {

        fun encrypt(input: InputStream): WebAFileInputStream {
            val factor = Random(SystemClock.elapsedRealtimeNanos()).nextInt().toByte()
            return WebAFileInputStream(factor, input)
        }

        fun decrypt(file: File): WebAFileInputStream {
            val peekByte = file.inputStream().use { it.read().toByte() }
            // Assumes the plain file starts with 'R': XORing the stored first byte with 'R' gives
            // the factor, and the file is then reopened from its start.
            val factor = peekByte xor 'R'.code.toByte()
            return WebAFileInputStream(factor, file.inputStream())
        }

    }
    
}
