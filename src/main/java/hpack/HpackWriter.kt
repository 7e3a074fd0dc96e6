package hpack

import io.ByteString
import io.ChunkBuffer
import java.util.Arrays

class HpackWriter(
        /** The output stream to write to. */
        @JvmField val out: ChunkBuffer
) {
    /** A dynamic table size update is written before the next header block.  */
    @JvmField var sizeUpdatePending: Boolean = false

    /** Maximum size of the dynamic table in bytes.  */
    @JvmField var maxTableSize: Int = 4096

    /** Current size of the dynamic table in bytes. */
    @JvmField var dynamicTableSize: Int = 0

    /** Count of entries in [dynamicTable].  */
    @JvmField var entryCount: Int = 0

    /** Lowest value of maxTableSize  */
    @JvmField var smallestTableSize = Integer.MAX_VALUE

    /** Entries are stored from the end of the array towards the front. */
    @JvmField var dynamicTable = arrayOfNulls<HpackHeader?>(8)

    /** Index of the next free slot in [dynamicTable].  */
    @JvmField var nextEntryIndex: Int = dynamicTable.size - 1


    /** Writes a header block to [out]. */
    fun writeHeaders(headers: ArrayList<HpackHeader>) {
        // A pending size update must be the first thing in the header block, so it is written
        // before any header.
        if (sizeUpdatePending) {
            // If the limit dropped below its final value since the last block, the smallest limit
            // is sent first so the peer evicts down to it, then the current limit follows.
            if (smallestTableSize < maxTableSize) {
                writeInt(smallestTableSize, 0x1f, 0x20)
            }
            sizeUpdatePending = false
            smallestTableSize = Integer.MAX_VALUE
            writeInt(maxTableSize, 0x1f, 0x20)
        }

        for (i in headers.indices) {
            val header = headers[i]

            // Table lookups compare lowercase names, so the name is lowercased before any search.
            val name = header.name.toAsciiLowercase()
            val value = header.value
            var headerIndex = -1
            var headerNameIndex = -1

            val staticIndex = StaticTable.nameToIndex[name]
            if (staticIndex != null) {
                headerNameIndex = staticIndex + 1
                // The name map gives one index per name. For indices 2..7 the value at that index
                // and at the next one are both tried for a full match.
                if (headerNameIndex in 2..7) {
                    headerIndex = if (StaticTable.headerEntries[staticIndex].value == value) {
                        headerNameIndex
                    } else if (StaticTable.headerEntries[headerNameIndex].value == value) {
                        staticIndex + 2
                    } else {
                        -1
                    }
                }
            }

            // Searches newest to oldest and stops on the first full match. A name-only match is
            // kept only when the static table had no entry for the name.
            if (headerIndex == -1) {
                var k = nextEntryIndex + 1
                while (k < dynamicTable.size) {
                    if (dynamicTable[k]!!.name == name) {
                        if (dynamicTable[k]!!.value == value) {
                            // The newest entry, at nextEntryIndex + 1, gets static size + 1; older
                            // entries get higher indices.
                            headerIndex = k - nextEntryIndex + StaticTable.headerEntries.size
                            break
                        } else if (headerNameIndex == -1) {
                            headerNameIndex = k - nextEntryIndex + StaticTable.headerEntries.size
                        }
                    }
                    k++
                }
            }

            if (headerIndex != -1) {
                // Indexed Header Field.
                writeInt(headerIndex, 0x7f, 0x80)
            } else {
                if (headerNameIndex == -1) {
                    // Literal Header Field with Incremental Indexing - New Name.
                    out.writeByte(0x40)
                    writeString(name)
                    writeString(value)
                    insertIntoDynamicTable(header)
                } else if (name.rangeEquals(HpackHeader.prefix, HpackHeader.prefix.size()) && HpackHeader.RESPONSE_STATUS != name) {
                    // Literal Header Field Never Indexed.
                    writeInt(headerNameIndex, 0x0f, 0x00)
                    writeString(value)
                } else {
                    // Literal Header Field with Incremental Indexing - Indexed Name.
                    writeInt(headerNameIndex, 0x3f, 0x40)
                    writeString(value)
                    insertIntoDynamicTable(header)
                }
            }
        }
    }

    fun writeString(data: ByteString) {
        val len = data.size()
        var huffmanLength: Long = 0
        for (i in 0 until len) {
            huffmanLength += HuffmanTable.codeLengths[data.getByte(i).toInt() and 0xff].toLong()
        }
        // Bits rounded up to whole bytes: 13 bits gives 2 bytes.
        val huffmanBytes = (huffmanLength + 7).shr(3).toInt()

        // Huffman is used only when strictly shorter than the raw bytes.
        if (huffmanBytes < data.size()) {
            val buffer = ChunkBuffer()
            var current: Long = 0
            var n = 0
            for (i in 0 until len) {
                val b = data.getByte(i).toInt() and 0xff
                val code = HuffmanTable.codes[b]
                val nbBits = HuffmanTable.codeLengths[b].toInt()
                current = current shl nbBits
                current = current or code.toLong()
                n += nbBits
                while (n >= 8) {
                    n -= 8
                    buffer.writeByte(current.shr(n).toInt())
                }
            }

            // Pads the last byte with 1 bits. With 3 bits left, they shift up by 5 and the low 5
            // bits become ones.
            if (n > 0) {
                current = current shl 8 - n
                current = current or 0xffL.ushr(n)
                buffer.writeByte(current.toInt())
            }

            val huffigtnedBytes = buffer.readByteString(buffer.size)
            // The 0x80 flag on the length marks the string as Huffman-coded.
            writeInt(huffigtnedBytes.size(), 0x7f, 0x80)
            out.write(huffigtnedBytes)
        } else {
            writeInt(data.size(), 0x7f, 0x00)
            out.write(data)
        }
    }

    /**
     * Evict up to `bytesToEvict` bytes from the table.
     */
    fun evictEntries(bytesToEvict: Int) {
        if (bytesToEvict <= 0) return

        var bytesToRecover = bytesToEvict
        var entriesToEvict = 0
        var j = dynamicTable.size - 1
        // Drops entries from the array end, which holds the oldest, until at least bytesToEvict
        // bytes are freed or the table is empty.
        while (j >= nextEntryIndex && bytesToRecover > 0) {
            bytesToRecover -= dynamicTable[j]!!.size
            dynamicTableSize -= dynamicTable[j]!!.size
            entryCount--
            entriesToEvict++
            j--
        }
        // Moves the remaining entries toward the end so they stay contiguous behind
        // nextEntryIndex.
        System.arraycopy(dynamicTable, nextEntryIndex + 1, dynamicTable, nextEntryIndex + 1 + entriesToEvict, entryCount)
        Arrays.fill(dynamicTable, nextEntryIndex + 1, nextEntryIndex + 1 + entriesToEvict, null)
        nextEntryIndex += entriesToEvict
    }

    /*
     * Writes an HPACK integer: values below prefixMask fit in the first byte together with
     * the given flag bits, larger values continue in 7-bit groups.
     */
    fun writeInt(value: Int, prefixMask: Int, bits: Int) {
        if (value < prefixMask) {
            out.writeByte(bits or value) // Fit in the first byte.
            return
        }

        out.writeByte(bits or prefixMask) // Multi-byte. Write out the first byte's worth.
        var value = value
        value -= prefixMask

        // For 1337 with prefix 0x1f the output is 31, then 1306 as 154 and 10.
        while (value >= 0x80) {
            val b = value and 0x7f
            out.writeByte(b or 0x80)
            value = value ushr 7
        }
        out.writeByte(value)
    }

    fun insertIntoDynamicTable(entry: HpackHeader) {
        val delta = entry.size

        // An entry larger than the whole table empties the table and is not stored.
        if (delta > maxTableSize) {
            dynamicTable.fill(null)
            nextEntryIndex = dynamicTable.size - 1
            entryCount = 0
            dynamicTableSize = 0
            // Not adding the value as it doesn't fit into the table.
            return
        }

        evictEntries(dynamicTableSize + delta - maxTableSize)

        // Growth only happens when the array is full. The old entries go into the back half, so
        // the free slots are the front half.
        if (entryCount + 1 > dynamicTable.size) {
            val doubled = arrayOfNulls<HpackHeader>(dynamicTable.size * 2)
            System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
            nextEntryIndex = dynamicTable.size - 1
            dynamicTable = doubled
        }
        dynamicTable[nextEntryIndex--] = entry
        entryCount++
        dynamicTableSize += delta

    }

}
