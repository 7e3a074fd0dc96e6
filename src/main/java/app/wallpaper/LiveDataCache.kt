/*
 * Keeps one LiveData<Int> per URL so all observers of a URL share it; capacity is cores × 4 capped
 * at 16, so 2 cores give 8.
 */
package app.wallpaper

import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import db.room.CacheFactory
import kotlin.math.min

object LiveDataCache {
    val lazyFactory = lazy(CacheFactory(1))

    val cache = LruCache<String, LiveData<Int>>(min(Runtime.getRuntime().availableProcessors() * 4, 16))

    fun getLiveData(url: String): LiveData<Int> {
        var data = cache.get(url)
        if (data == null) {
            data = MutableLiveData()
            cache.put(url, data)
        }
        return data
    }
}
