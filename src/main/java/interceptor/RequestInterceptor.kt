/*
 * Wraps each response body so that reading it reports progress to LiveDataCache's update method,
 * keyed by the request url.
 */
package interceptor

import app.net.ProgressResponseBody
import app.wallpaper.LiveDataCache
import app.wallpaper.ProgressUpdateFunction
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The image client's interceptor: each response body reports its download percent into
 * LiveDataCache under the request's url.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val response = chain.proceed(chain.request())
        val body = ProgressResponseBody(response, url)
        // The listener is bound to LiveDataCache.update, which takes a String and an Int.
        body.progressListener = ProgressUpdateFunction(2, LiveDataCache, LiveDataCache::class.java, "update", "update(Ljava/lang/String;I)V", 0)
        // The wrapped body replaces the original, so callers read the response through it and
        // progress is reported as they read.
        return response.newBuilder().body(body).build()
    }
}
