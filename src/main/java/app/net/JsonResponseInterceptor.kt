/*
 * Requests JSON and trims the response text down to the outermost JSON span. The body is read
 * fully into a string. The span runs from the first '{' or '[' to the last '}' or ']'. Every
 * return path builds a new body from that string.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Asks for JSON and strips any text that surrounds the JSON payload of the response.
 */
class JsonResponseInterceptor : Interceptor {

    override fun intercept(chain: Chain): Response {

        val request = chain.request().newBuilder()

        request.header("Accept", "application/json,text/json")

        val response = chain.proceed(request.build())

        val rawResponse = response.body
        // string() consumes the body, so the original cannot be passed on unchanged.
        val data = rawResponse?.string() ?: ""

        if (data.isEmpty()) {
            return response.newBuilder().body(data.toResponseBody(rawResponse!!.contentType())).build()
        }

        // find the first / last json indicator in the data
        // and keep only the span between them
        var firstMarker = -1
        for (i in data.indices) {
            val c = data[i]
            if (c in arrayOf('{', '[')) {
                firstMarker = i
                break
            }
        }

        var lastMarker = -1
        for (i in data.length - 1 downTo 0) {
            val c = data[i]
            if (c in arrayOf('}', ']')) {
                lastMarker = i
                break
            }
        }
        // Makes lastMarker an exclusive end index for substring.
        lastMarker += 1

        // Trims only when both markers exist in order and the span is shorter than the text. For
        // example, x({"a":1}) of length 10 gives first 2, end 9, so the span is 7 and the result
        // is {"a":1}.
        if ( firstMarker >= 0 && lastMarker > firstMarker &&
            data.length != (lastMarker - firstMarker )
        ) {
            val rawResponseType = rawResponse?.contentType()
            val payload = data.substring(firstMarker, lastMarker)

            return response.newBuilder().body(
                payload.toResponseBody(rawResponseType)
            ).build()
        }

        // Reached when no span was found or the span already covers all of the text.
        return response.newBuilder().body(
            data.toResponseBody(rawResponse!!.contentType())
        ).build()
    }
}
