package app.io

import app.io.buffer.SegmentedBuffer

@PublishedApi
internal fun SegmentedBuffer.segmentIndex(index: Int): Int {
    val directory = directory
    // Directory entries are segment end offsets, so an entry equal to index + 1 means index is the
    // last byte of that segment.
    val query = index + 1
    var low = 0
    var high = segments.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val value = directory[mid]
        when {
            value < query -> low = mid + 1
            value > query -> high = mid - 1
            else -> return mid
        }
    }
    // Not found: index of the first segment whose end lies past the query.
    return low
}
