package app.wallpaper

import androidx.lifecycle.MutableLiveData

class ProgressUpdateFunction(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : Function2<String, Int, Unit> {
    /**
     * receiver must be LiveDataCache; any other receiver fails the cast.
     */
    override fun invoke(url: String, progress: Int) {
        // Only entries that already exist in the cache receive the progress.
        val data = (receiver as LiveDataCache).cache.get(url) as? MutableLiveData<Int>
        // postValue allows calls from any thread; rapid updates may be merged so only the latest
        // reaches observers.
        data?.postValue(progress)
    }

}
