/*
 * Gathers several unrelated roles behind one type: reading image headers and bitmaps from a
 * rewindable stream, a size-bounded strong bitmap cache that passes oversized bitmaps to a weak
 * cache, a network watcher, and holders for database or pipeline objects. Each constructor fills
 * the untyped fields first, second and third with its own kind of object. Every method casts those
 * fields back to the types its role expects, so a method works only on an instance made by the
 * matching constructor and otherwise throws ClassCastException. The cache methods share the
 * instance lock, and the stream readers rewind the same stream before each read.
 */
package db.room

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.collection.LruCache
import callback.ConnectivityCallback
import coil.memory.`RealStrongMemoryCache$cache$1`
import com.bumptech.glide.dQfJj
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.w4dAR_2
import connectivity.ConnectivityListener
import handler.PipelineHandler
import image.ImageStreamReader
import image.RewindableBufferedStream
import me.velraren.awsl.db.AppDb_Impl
import memory.CacheValue
import memory.MemoryCacheKey
import memory.StrongCacheValue
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import network.NetworkObserver
import pipeline.PipelineSource
import pipeline.PipelineStage
import pool.ByteArrayPool
import reference.BitmapReferenceCounter
import util.Preconditions
import util.SourceInputStream
import java.io.IOException

class AppEntityDao : ImageStreamReader, StrongMemoryCache, NetworkObserver {

    // What these hold depends on the constructor that was used.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        referenceCounter: BitmapReferenceCounter,
        strongMemoryCache: StrongMemoryCache,
        weakMemoryCache: WeakMemoryCache
    ) {
        first = referenceCounter
        second = strongMemoryCache
        third = weakMemoryCache
    }

    /**
     * Both helpers are built from the same db, which may be null because nothing here checks it.
     */
    constructor(db: AppDb_Impl?) {
        first = db
        second = EntityInserter(db, 4)
        third = EntityChangeAdapter(db, 1)
    }

    /**
     * The callback goes into third so that shutdown can later unregister that exact object.
     */
    constructor(connectivityManager: ConnectivityManager, listener: ConnectivityListener) {
        first = connectivityManager
        second = listener
        third = ConnectivityCallback(this, 1)
        // Registration happens before the constructor returns and covers only networks that offer
        // internet capability.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            third as ConnectivityManager.NetworkCallback
        )
    }

    /**
     * The LRU map in third is built with this instance and maxSize. Oversized bitmaps are compared
     * against that map's maxSize in set.
     */
    constructor(weakMemoryCache: WeakMemoryCache, referenceCounter: BitmapReferenceCounter, maxSize: Int) {
        first = weakMemoryCache
        second = referenceCounter
        third = `RealStrongMemoryCache$cache$1`(this, maxSize)
    }

    /**
     * A null parser list or pool throws here before anything is stored. The stream itself is not
     * checked and is wrapped together with the pool in first.
     */
    constructor(stream: SourceInputStream?, parsers: ArrayList<*>?, byteArrayPool: ByteArrayPool?) {
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null")
        second = byteArrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = w4dAR_2(stream, byteArrayPool)
    }

    constructor(stage: PipelineStage?, handler: PipelineHandler?, source: PipelineSource?) {
        third = stage
        second = handler
        first = source
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        // Rewinding first makes every query start from the marked position, whichever reader ran
        // before. The answer comes from dQfJj.BrateBex given the parser list, the stream and the
        // pool, and any IOException from reading propagates.
        val stream = (first as w4dAR_2).H3NnV as RewindableBufferedStream
        stream.reset()
        return dQfJj.BrateBex(third as ArrayList<ImageHeaderParser>, stream, second as ByteArrayPool)
    }

    /**
     * Decoding also starts from the rewound position, so it can follow getImageType or
     * getImageOrientation on the same stream. A null result comes straight from BitmapFactory when
     * the data cannot be decoded.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (first as w4dAR_2).H3NnV as RewindableBufferedStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    @Synchronized
    override fun set(key: MemoryCacheKey, bitmap: Bitmap, isSampled: Boolean) {
        val size = com.bumptech.glide.D0WjR_2.H3NnV(bitmap)
        // Example: with a maxSize of 100, a computed size of 120 removes any entry under key from
        // the strong cache and returns. A size of 80 instead marks the bitmap invalid in the
        // reference counter and stores it in the strong cache.
        if (size > (third as `RealStrongMemoryCache$cache$1`).maxSize()) {
            // Too large for the strong cache: hand it to the weak cache unless it was already cached.
            if ((third as `RealStrongMemoryCache$cache$1`).remove(key) == null) {
                (first as WeakMemoryCache).set(key, bitmap, isSampled, size)
            }
            return
        }
        (second as BitmapReferenceCounter).markInvalid(bitmap)
        (third as `RealStrongMemoryCache$cache$1`).put(key, StrongCacheValue(bitmap, isSampled, size))
    }

    /**
     * Returns true at the first network reporting internet capability. An empty network list, or
     * networks without capabilities, gives false.
     */
    override fun isActive(): Boolean {
        val connectivityManager = first as ConnectivityManager
        val networks = connectivityManager.allNetworks
        for (network in networks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    /**
     * A limit of -1 rather than 0 makes LruCache keep evicting until no entry is left, including
     * entries counted as size zero.
     */
    @Synchronized
    fun evictAll() {
        (third as `RealStrongMemoryCache$cache$1`).trimToSize(-1) // Evict everything.
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_BACKGROUND and higher levels clear the cache. TRIM_MEMORY_RUNNING_LOW and
        // TRIM_MEMORY_RUNNING_CRITICAL halve it, for example a size of 100 trimmed to 50.
        // TRIM_MEMORY_RUNNING_MODERATE and TRIM_MEMORY_UI_HIDDEN leave it unchanged. Calling
        // evictAll is allowed because this thread already holds the same instance lock.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            evictAll()
        } else if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW <= level && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            val cache: LruCache<*, *> = third as `RealStrongMemoryCache$cache$1`
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * The platform throws IllegalArgumentException if asked to unregister a callback it does not
     * hold, so this pairs with a single registration.
     */
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as ConnectivityCallback)
    }

    override fun stopGrowingBuffers() {
        val stream = (first as w4dAR_2).H3NnV as RewindableBufferedStream
        // Locking on the stream keeps this step from interleaving with the stream's own
        // synchronized work. Afterward the mark limit equals the current buffer length.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        // Uses the same rewind-then-parse order as getImageOrientation, through dQfJj.t0rlh.
        val stream = (first as w4dAR_2).H3NnV as RewindableBufferedStream
        stream.reset()
        return dQfJj.t0rlh(third as ArrayList<ImageHeaderParser>, stream, second as ByteArrayPool)
    }

    @Synchronized
    override fun get(key: MemoryCacheKey): CacheValue? {
        // Returns null for an absent key. A hit also counts as a use in the LRU order.
        return (third as `RealStrongMemoryCache$cache$1`).get(key) as CacheValue?
    }

    companion object {
        @JvmStatic
        fun refreshNetworkState(observer: AppEntityDao, network: Network, isOnline: Boolean) {
            val networks = (observer.first as ConnectivityManager).allNetworks
            var connectedNetworkFound = false
            for (networkIn in networks) {
                val networkIsConnected: Boolean
                if (networkIn == network) {
                    networkIsConnected = isOnline
                } else {
                    val capabilities = (observer.first as ConnectivityManager).getNetworkCapabilities(networkIn)
                    networkIsConnected = capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }

                if (networkIsConnected) {
                    // Connection found. Stop checking.
                    connectedNetworkFound = true
                    break
                }
            }

            val listener = observer.second as ConnectivityListener
            // The loader is gone, so stop listening instead of updating the state.
            if (listener.loaderRef.get() == null) {
                listener.shutdown()
                return
            }
            // Reached only while the loader is still referenced.
            listener.isOnline = connectedNetworkFound
        }
    }
}
