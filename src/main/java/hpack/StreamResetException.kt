/*
 * Signals an HTTP/2 stream reset, carrying its ErrorCode in the message.
 */
package hpack

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) :
        IOException("stream was reset: $errorCode")
