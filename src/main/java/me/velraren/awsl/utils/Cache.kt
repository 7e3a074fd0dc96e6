/*
 * Caches the results of RxJava streams and suspend blocks under a string key in the persistent
 * Cache. The suspend helpers return a stored value if it is still within validDays; otherwise they
 * run the block and store its result. useCacheWhenError also falls back to a stored value of any
 * age when the block fails. useCacheAsPlaceholder returns LiveData that first shows the stored
 * value and is then replaced by the fresh result.
 */
package me.velraren.awsl.utils

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import me.velraren.Cache
import me.velraren.ext.cache
import me.velraren.ext.withIo

inline fun <reified T> Observable<T>.useCache(name: String, validDays: Float): Single<T> {
    // The anonymous TypeToken subclass keeps the reified generic arguments, such as List<Foo>,
    // after erasure, so the cache can deserialize the full type.
    val t = object : TypeToken<T>() {}.type
    return cache(name, validDays, t)
}

@PublishedApi
internal suspend inline fun <T> useCache(key: String, validDays: Float, c: Class<T>, block: suspend () -> Any?): Any? {
    val cache = Cache.suspendLoad(key, validDays, c)
    if (cache != null) {
        return cache
    }
    val re = block()
    // A String result is an error message and is not cached
    if (re is String) {
        return re
    }
    Cache.cache(key, re)
    return re
}

@PublishedApi
internal suspend inline fun <T> useCacheWhenError(key: String, validDays: Float, c: Class<T>, block: suspend () -> Any?): Any? {
    val cache = Cache.suspendLoad(key, validDays, c)
    if (cache != null) {
        return cache
    }
    val re = block()
    // On error, fall back to any cached value regardless of its age
    if (re is String) {
        // If nothing was ever stored, the caller still gets the error String itself.
        return Cache.suspendLoad(key, Float.MAX_VALUE, c) ?: re
    }
    Cache.cache(key, re)
    return re
}

/**
 * Posts the cached value first and replaces it with the fresh result once [block] returns one.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal suspend inline fun <T> useCacheAsPlaceholder(
    key: String, type: Type, noinline block: suspend () -> Any?
): MutableLiveData<T> {
    // Adding the caller's context ties both async jobs to the caller's Job, so cancelling the
    // caller cancels them too.
    val scope = CoroutineScope(coroutineContext + Dispatchers.IO)
    return withIo {
        MutableLiveData<T>().also {
            val cacheJob = scope.async {
                val cache = Cache.suspendLoad(key, Float.MAX_VALUE, type)
                // The isActive check stops a late cache read from posting once the fresh result
                // has cancelled this job.
                if (cache != null && isActive) {
                    it.postValue(cache as T)
                }
            }
            scope.async {
                val re = block()
                // A null result posts nothing, so any cached value already posted stays visible.
                if (re != null && isActive) {
                    cacheJob.cancel()
                    it.postValue(re as T)
                }
            }
        }
    }
}
