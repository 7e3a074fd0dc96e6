/*
 * Wraps a response body so that reads pass through a ProgressSource. The ProgressSource reports
 * percent read, tagged with url, to progressListener.
 */
package app.net

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(response: Response, val url: String) : ResponseBody() {

    /**
     * Requires a non-null body.
     */
    val responseBody = response.body!!

    var progressListener: ((String, Int) -> Unit)? = null

    var bufferedSource: BufferedSource? = null
    /**
     * Created once and cached, so every read shares one byte counter.
     */
    override fun source(): BufferedSource =
            this.bufferedSource ?: run {
                ProgressSource(
                    responseBody.source(), this
                ).buffer().also { bufferedSource = it }
            }

    override fun contentType(): MediaType? =
            responseBody.contentType()

    override fun contentLength(): Long =
            responseBody.contentLength()

}
