/*
 * Emits at most one VersionInfo, parsed from the "version" cache entry if it is younger than fresh
 * days, and then completes. Any read or parse exception is logged and swallowed, so the stream
 * still completes, just without a value.
 */
package app.cache

import android.util.Log
import app.model.VersionInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CacheLoadConsumer(private val fresh: Float) : ObservableOnSubscribe<VersionInfo> {
    override fun subscribe(emitter: ObservableEmitter<VersionInfo>) {
        try {
            val content = SecureCache.readIfFresh("version", fresh)
            // An empty string means the file is missing, too old or empty.
            if (content.isNotEmpty()) {
                val state = AppGlobals.gson.fromJson(content, VersionInfo::class.java) as VersionInfo?
                if (state != null) {
                    emitter.onNext(state)
                }
            }
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "ignore exception", e)
        }
        // Completion is skipped once the emitter is disposed; onComplete disposes it after it runs.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }
}
