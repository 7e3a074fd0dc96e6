/*
 * Reads newline-terminated UTF-8 text from a ChunkBuffer and matches its leading bytes against an
 * Options trie. The matching follows segment next links as a ring that starts and ends at head.
 * select returns a choice index, the last prefix match or -1. It returns -2 instead when the data
 * runs out first and throwOnNetworkMiss is set.
 */
package app.io

import app.io.buffer.ChunkBuffer
import app.io.buffer.Options
import app.io.buffer.Segment

@PublishedApi
@JvmField
internal val hexDigits: ByteArray = "0123456789abcdef".toByteArray()

/**
 * newline is the byte index of '\n', and a '\r' just before it is dropped as well. Example: for
 * "ab\r\n" newline is 3 and byte 2 is '\r', so 2 bytes are read and 2 skipped. The newline > 0
 * test keeps index -1 from being read.
 */
@PublishedApi
internal fun ChunkBuffer.readUtf8Line(newline: Long): String {
    return if (newline > 0 && this[newline - 1].toInt() == 0x0d) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(newline - 1L, Charsets.UTF_8)
        skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(newline, Charsets.UTF_8)
        skip(1L)
        result
    }
}

/**
 * Each trie node is a count followed by a prefix-match index, which is -1 for none. A count of -n
 * means the next n entries must equal the next n bytes. A count of n lists n candidate bytes
 * followed by their n next steps. A next step >= 0 is the result, while a negative one is the
 * negated index of the next node.
 */
@PublishedApi
internal fun ChunkBuffer.select(options: Options, throwOnNetworkMiss: Boolean): Int {
    val head = head ?: return if (throwOnNetworkMiss) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    var result = -1

    val trie = options.trie
    var trieIndex = 0

    arrayloop@ while (true) {
        val scanOrSelect = trie[trieIndex++]

        val possiblePrefixMatch = trie[trieIndex++]

        if (possiblePrefixMatch != -1) {
            result = possiblePrefixMatch
        }

        if (s == null) {
            break
        }

        var nextStep: Int

        if (scanOrSelect < 0) {
            // Scan: every byte of the run has to match the trie.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = trieIndex + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[trieIndex++]) return result
                val scanAtEnd = trieIndex == trieLimit

                // Move on to the next segment once this one is used up.
                if (pos == limit) {
                    s = s!!.next!!
                    data = s.data
                    pos = s.pos
                    limit = s.limit

                    // Arriving back at head means every byte has been consumed, so a scan cut
                    // short there cannot be decided.
                    if (s === head) {
                        if (!scanAtEnd) break@arrayloop
                        s = null
                    }
                }

                if (scanAtEnd) {
                    nextStep = trie[trieIndex]
                    break
                }
            }
        } else {
            // Select: one byte picks one of the choices.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = trieIndex + selectChoiceCount
            while (true) {
                if (trieIndex == selectLimit) return result

                if (byte == trie[trieIndex]) {
                    nextStep = trie[trieIndex + selectChoiceCount]
                    break
                }

                trieIndex++
            }

            // Move on to the next segment once this one is used up.
            if (pos == limit) {
                s = s.next!!
                data = s.data
                pos = s.pos
                limit = s.limit

                if (s === head) {
                    s = null
                }
            }
        }

        if (nextStep >= 0) {
            return nextStep
        }

        trieIndex = -nextStep
    }

    if (throwOnNetworkMiss) {
        return -2
    }

    return result
}
