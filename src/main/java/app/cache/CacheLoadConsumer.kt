package app.cache

import android.util.Log
import app.model.AppState
import json.TypeHolder
import callback.ResultCallback
import disposal.DisposeSupport
import emission.ValueEmitter

class CacheLoadConsumer(private val fresh: Float) : ResultCallback {
    override fun onResult(emitter: ValueEmitter) {
        try {
            val content = SecureCache.readIfFresh("version", fresh)
            // Any cached state is emitted first, before the task runs.
            if (content.isNotEmpty()) {
                val state = AppGlobals.gson.fromJson<Any>(content, TypeHolder<Any>(AppState::class.java)) as AppState?
                if (state != null) {
                    emitter.onNext(state)
                }
            }
        } catch (e: Exception) {
            // A cache read or parse failure is logged and ignored so the task still runs.
            Log.w("ExceptionUtils", "ignore exception", e)
        }
        val disposable = emitter.get()
        // The task is skipped once the emitter is disposed, and disposal follows the run even when
        // it throws.
        if (disposable !== DisposeSupport.DISPOSED) {
            try {
                emitter.task.run()
            } finally {
                DisposeSupport.dispose(emitter)
            }
        }
    }
}
