/*
 * Serializes a protobuf message into an OkHttp request body typed application/x-protobuf for
 * Retrofit.
 */
package net.alrotra

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount
import retrofit2.Converter
import com.google.protobuf.MessageLite

/** protobuf 专用 converter：把消息序列化后包装成 application/x-protobuf 请求体 */
class ProtobufConverter : Converter<Any, RequestBody> {
    override fun convert(value: Any): RequestBody {
        // A value that is not a protobuf message fails here with ClassCastException.
        val bytes = (value as MessageLite).toByteArray()
        // The offset and count span the whole array, so this bounds check always passes.
        checkOffsetAndCount(bytes.size.toLong(), 0, bytes.size.toLong())
        return bytes.toRequestBody(PROTOBUF_TYPE, 0, bytes.size)
    }
    companion object {
        val PROTOBUF_TYPE: MediaType =
            "application/x-protobuf".toMediaType()
    }
}
