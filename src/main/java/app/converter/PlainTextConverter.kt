package app.converter

import checks.Ranges
import conversion.GroupViewModel
import http.ApplyWallpaperLambda
import http.CoroutineScopeType
import http.MediaType

/**
 * Converts any value to a plain text body holding its string form.
 */
object PlainTextConverter : GroupViewModel {
    /**
     * Parsing can yield null, so convert must cope with a missing content type.
     */
    private val mediaType: MediaType? = CoroutineScopeType.parse("text/plain; charset=UTF-8")

    override fun convert(value: Any?): ApplyWallpaperLambda {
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
                    CoroutineScopeType.parse("$contentType; charset=utf-8")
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
        Ranges.checkOffsetAndCount(bytes.size, 0, byteCount)
        return ApplyWallpaperLambda(contentType, byteCount, bytes)
    }
}
