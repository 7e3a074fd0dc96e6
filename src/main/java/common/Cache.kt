/*
 * Puts one key-based API over the encrypted cache. save writes through SecureCache. load wraps
 * CacheReader in Observable.fromCallable, so nothing is read before subscription and every
 * subscriber reads again.
 */
package common

import app.cache.CacheReader
import app.cache.SecureCache
import io.reactivex.Observable
import java.io.FileNotFoundException
import java.lang.reflect.Type

object Cache {
    /**
     * Emits the value cached under key if it is younger than fresh days; a missing or stale entry
     * is an error, so callers fall back with onErrorReturn / onErrorResumeNext.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> load(key: String, fresh: Float, type: Type): Observable<T> = Observable.fromCallable {
        (CacheReader(key, fresh, type).read() ?: throw FileNotFoundException(key)) as T
    }

    /** Stores value under key; load reads it back while it is fresh. */
    fun save(key: String, value: Any) = SecureCache.writeEncrypted(value, key)
}
