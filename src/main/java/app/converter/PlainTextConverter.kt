package app.converter

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount
import retrofit2.Converter

/**
 * Converts any value to a plain text body holding its string form.
 */
object PlainTextConverter : Converter<Any, RequestBody> {
    /**
     * Parsing can yield null, so convert must cope with a missing content type.
     */
    private val mediaType: MediaType? = "text/plain; charset=UTF-8".toMediaTypeOrNull()

    override fun convert(value: Any?): RequestBody {
        val string = value.toString()

        // UTF-8 is used unless the media type names another charset.
        var charset = Charsets.UTF_8
        var contentType = mediaType
        if (contentType != null) {
            val resolved = contentType.charset(null)
            if (resolved == null) {
                // No charset given: append UTF-8, or drop the type if that no longer parses.
                contentType = try {
                    // Example: "text/plain" becomes "text/plain; charset=utf-8".
                    "$contentType; charset=utf-8".toMediaTypeOrNull()
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                charset = resolved
            }
        }
        val bytes = string.toByteArray(charset)
        val byteCount = bytes.size
        // The range spans the whole array, from offset 0 to its full length.
        checkOffsetAndCount(bytes.size.toLong(), 0, byteCount.toLong())
        return bytes.toRequestBody(contentType, 0, byteCount)
    }
}
