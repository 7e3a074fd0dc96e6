/*
 * Reads and writes domain names in the DNS wire form: length-prefixed labels ending in a zero
 * byte, where a length byte with its top two bits set is instead a pointer into the whole message
 * bs. readName walks the stream until it meets a pointer, then passes the work to readNameAt,
 * which reads from bs alone. writeName emits the labels and the terminator, followed by a fixed
 * type and class.
 */
package app.util.device

import app.util.DnsParseException
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.IDN
import java.util.HashSet

/** The DNS name codec R8 had merged into InputDialogFactory (happy-dns's DnsMessage name reading/writing). */
object DnsNameCodec {

    /**
     * stream must sit on a name inside the message bs. After the call, it rests just past the
     * name's zero byte or past its two-byte pointer.
     */
    fun readName(stream: DataInputStream, bs: ByteArray): String {
        val len = stream.readUnsignedByte()

        // Top two bits 11 mark a compression pointer with a 14-bit offset into bs, e.g. bytes 0xC0
        // 0x0C give offset 12. A pointer always ends the inline part of the name.
        if ((len and 0xc0) == 0xc0) {
            // 压缩类型
            val offset = ((len and 0x3f) shl 8) + stream.readUnsignedByte()
            val visited = HashSet<Int>()
            visited.add(offset)
            return readNameAt(bs, offset, visited)
        }

        // A zero length byte terminates the name.
        if (len == 0) return ""
        val bytes = ByteArray(len)
        stream.readFully(bytes)
        val name = String(bytes).let { IDN.toUnicode(it) }
        val parent = readName(stream, bs)
        if (parent.isNotEmpty()) {
            return "$name.$parent"
        }
        return name


    }

    /**
     * visited holds every pointer target already followed, so a pointer chain that loops throws
     * instead of recursing forever.
     */
    fun readNameAt(bs: ByteArray, index: Int, visited: HashSet<Int>): String {
        // The negative check guards the caller's first index, because an offset built from a
        // pointer is never below 0.
        if (index < 0 || index >= bs.size) throw DnsParseException("", "Name offset out of range.")
        val len = bs[index].toInt() and 0xff
        val type = len and 0xc0
        if (type == 0xc0) {
            // A pointer needs two bytes, so the second must still lie inside bs.
            if (index + 1 >= bs.size) throw DnsParseException("", "Name offset out of range.")
            val offset = ((len and 0x3f) shl 8) + (bs[index + 1].toInt() and 0xff)
            if (visited.contains(offset)) throw DnsParseException("", "Cyclic offsets detected.")
            visited.add(offset)
            return readNameAt(bs, offset, visited)
        }

        if (len == 0) return ""

        // The label plus its length byte must fit in bs, e.g. index 10, size 14 allows at most 3
        // bytes.
        if (len > bs.size - index - 1) throw DnsParseException("", "Label length out of range.")
        val nameStr = String(bs, index + 1, len)
        // The next label starts right after this one; for example, index 12 with length 3
        // continues at 16.
        val parentStr = readNameAt(bs, index + 1 + len, visited)
        return if (parentStr.isNotEmpty()) {
            "$nameStr.$parentStr"
        } else {
            nameStr
        }
    }

    /**
     * stream and output write to the same buffer; DataOutputStream does not buffer, so the type
     * and class land after the name's zero byte.
     */
    fun writeName(stream: ByteArrayOutputStream, name: String) {
        val output = DataOutputStream(stream)
        // Splits on the ASCII dot and the full-width and ideographic dot forms, so labels typed
        // with any of them are encoded alike.
        val parts = "[.。．｡]".toPattern().split(name)
        parts.forEach { part ->
            val bytes = IDN.toASCII(part).toByteArray()
            // write(int) keeps only the low 8 bits, so the label length takes exactly one byte.
            stream.write(bytes.size)
            stream.write(bytes, 0, bytes.size)
        }
        stream.write(0) // end of name

        // Type 1 and class 1 (IN) follow the name as 16-bit values.
        output.writeShort(1) // type
        output.writeShort(1) // IN class
    }
}
