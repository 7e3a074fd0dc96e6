/*
 * Counts bytes passing through a response source and reports progress as a percentage.
 */
package app.net

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import kotlin.math.max
import kotlin.math.min

class ProgressSource(source: BufferedSource, val progressBody: ProgressResponseBody) :
    ForwardingSource(source) {

    /**
     * Amount of bytes read from the stream
     */
    var bytesRead: Long = 0

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Each call asks the delegate for at most 8192 bytes.
        val bytesRead = super.read(sink, 8192L)

        // A return of -1 marks end of stream and adds nothing.
        this.bytesRead += if (bytesRead != -1L) bytesRead else 0L

        // An unknown length, reported as -1, produces no callbacks.
        if (progressBody.responseBody.contentLength() > 0) {
            // For example, 4096 of 16384 bytes gives 25; the value is clamped to the range 0 to
            // 100.
            val progress = (this.bytesRead * 100 / progressBody.responseBody.contentLength()).toInt()
            val progressComplete = 100

            progressBody.progressListener?.invoke(progressBody.url,min(progressComplete, max(0, progress)))
        }

        return bytesRead
    }
}
