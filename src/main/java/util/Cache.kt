package util

import common.Cache
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type

/**
 * The value cached under key while it is younger than fresh days; otherwise this source's first
 * value, which is then cached under key.
 */
fun <T : Any> Observable<T>.cache(key: String, fresh: Float, type: Type): Single<T> =
    Cache.load<T>(key, fresh, type)
        .onErrorResumeNext(doOnNext { Cache.save(key, it) })
        .firstOrError()
