/*
 * Wraps a file stream in a buffer and XORs its data with a single key byte as it is read.
 */
package app.wallpaper

import java.io.BufferedInputStream
import java.io.FileInputStream

// Every byte read is XOR-ed with [key].
class XorInputStream(
    val key: Byte,
    `in`: FileInputStream
) : BufferedInputStream(`in`) {

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val readSize = super.read(b, off, len)
        if (readSize > 0 && b != null) {
            for (i in off until off + readSize) {
                b[i] = (b[i].toInt() xor key.toInt()).toByte()
            }
        }
        return readSize
    }

    override fun read(): Int {
        val byteValue = super.read()
        if (byteValue == -1) {
            return -1
        }
        // The mask keeps results in 0..255, never -1. Key -1 sign-extends, so input 0x80 gives
        // 0xFFFFFF7F, which masks to 0x7F.
        return (byteValue xor key.toInt()) and 0xFF
    }
}
