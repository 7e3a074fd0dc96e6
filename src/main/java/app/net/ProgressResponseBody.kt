package app.net

import A1.MediaType
import A1.Response
import A1.ResponseBody
import O1.ActionClickListener
import O1.BufferedSource
import app.wallpaper.ProgressUpdateFunction
import com.bumptech.glide.D0WjR_2

/**
 * Wraps a response body so reads report download progress for this url.
 */
class ProgressResponseBody(response: Response, val url: String) : ResponseBody() {

    /**
     * Throws if the response has no body, so construction needs one.
     */
    val responseBody = response.body!!

    var progressListener: ProgressUpdateFunction? = null

    var bufferedSource: ActionClickListener? = null
    /**
     * Builds the progress-tracking buffered source once and caches it, so repeated calls share one
     * read position.
     */
    override fun source(): BufferedSource =
            this.bufferedSource ?: run {
                D0WjR_2.D0WjR(
                    ProgressSource(
                        responseBody.source(), this
                    )
                ).also { bufferedSource = it }
            }

    override fun contentType(): MediaType? =
            responseBody.contentType()

    override fun contentLength(): Long =
            responseBody.contentLength()

}
