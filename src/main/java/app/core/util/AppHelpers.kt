/*
 * The cache loaders share one pattern. They read CacheReader on the IO dispatcher and return a hit
 * as it is; on a miss they run the caller's block and persist any non-String result with
 * SecureCache. The Glide loaders turn Glide's callback into a suspend result: they hand the
 * continuation to a SizedResourceTarget, which resumes it when the load ends. The remaining
 * helpers are small standalone checks and a launcher for the privacy page.
 */
@file:JvmName("AppUtils")

package app.core.util

import app.cache.CacheReader
import app.cache.SecureCache
import app.wallpaper.SizedResourceTarget
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.WebViewActivity

/**
 * JvmField exposes this to Java as a plain static field of AppUtils, with no getter or setter.
 */
@JvmField
var crossfadeEnabled = true

/**
Throws [IllegalArgumentException] when the provided zoom levels are not valid.
That is [minZoom] < [mediumZoom] < [maximumZoom].
 */
@Throws(IllegalArgumentException::class)
public fun validateZoomLevels(
        minZoom: Float,
        mediumZoom: Float,
        maximumZoom: Float
) {
    // Equal values are rejected, and the min and medium pair is checked first.
    require(minZoom < mediumZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
    require(mediumZoom < maximumZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
}

/** starts the privacy policy activity with the appropriate intent and URL */
fun openPrivacyPolicy(context: Context) {
  context.startActivity(
    Intent(context, WebViewActivity::class.java).apply {
      putExtra("extra.title", "隐私保护政策")
      putExtra("extra.url", "https://www.app-site.example/privacy/")
    })
}

/**
 * Works like Kotlin's check, except that the caller builds the message string even when value is
 * true.
 */
fun checkState(value: Boolean, message: String) {
  if (!value) {
    throw IllegalStateException(message)
  }
}

/**
 * Returns the cached value for [name], or computes it with [transform] and caches it.
 */
suspend fun loadAndTransform(
        name: String,
        clazz: Class<*>,
        transform: suspend () -> Any
): Any? {
  // The first lookup is at scale 0, and a hit returns without running transform.
  val cacheFilePath =
          withContext(Dispatchers.IO) { CacheReader(name, 0f, clazz).read() }
  // The hit is returned untyped as Any?, so callers must cast it to the type they passed as clazz.
  if (cacheFilePath != null) {
    return cacheFilePath
  }
  // transform runs only after a miss, and on the caller's dispatcher rather than IO.
  val result = transform()
  return if (result is String) {
    // String results are looked up again under name at the maximum scale
    val filePath = result
    // A String result is looked up again at Float.MAX_VALUE and is returned itself on a miss; it
    // is never written to SecureCache.
    val path =
            withContext(Dispatchers.IO) { CacheReader(name, Float.MAX_VALUE, clazz).read() }
    path ?: filePath
  } else {
    // other results are stored under name
    SecureCache.writeEncrypted(result, name)
    result
  }
}

/**
 * Loads [loadable] as a [Bitmap] with Glide and suspends until the target delivers it.
 */
suspend fun loadBitmap(
        manager: RequestManager,
        loadable: File,
        minImageSize: Int,
        maxImageSize: Int
): Bitmap? {
  // The coroutine resumes only through cont, which is held by the target. suspendCoroutine does
  // not react to cancellation.
  return suspendCoroutine { cont ->
    val requestBuilder = manager.asBitmap()
    val target = SizedResourceTarget(minImageSize, maxImageSize, cont)
    // The unchecked cast lets into accept the target; a target of another type would throw here.
    requestBuilder.load(loadable).into(target as CustomTarget<Bitmap>)
  }
}

/**
 * Works like loadAndTransform, but the caller chooses the scale of the single lookup, and a String
 * result gets no second lookup.
 */
suspend fun <T> loadScaled(
        name: String,
        scale: Float,
        clazz: Class<*>,
        block: suspend () -> T
): Any? {
  // On a hit at the given scale, block never runs. A String result is returned without being
  // stored.
  val path = withContext(Dispatchers.IO) { CacheReader(name, scale, clazz).read() }
  if (path != null) {
    return path
  }
  val target = block()
  if (target is String) {
    return target
  }
  // other results are stored under name
  SecureCache.writeEncrypted(target, name)
  return target
}

/**
 * Converts an unscaled density independent pixels to device pixels.
 *
 * @param dp unscaled dp.
 * @return converted px.
 */
fun dpToPx(context: Context, dp: Int): Int {
  // Adding 0.5 rounds non-negative results to the nearest pixel. For example, 10 dp at density
  // 2.75 gives 27.5 + 0.5, which truncates to 28.
  return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Downloads source through Glide's downloadOnly request and suspends until the target resumes with
 * the file; cancelling the coroutine ends the wait.
 */
suspend fun loadAsFile(manager: RequestManager, source: Any): File? {
  // The continuation is cancellable, unlike the one in loadBitmap.
  return suspendCancellableCoroutine { continuation ->
    val requestBuilder = manager.downloadOnly()
    // This constructor takes only the continuation, without the size bounds that loadBitmap
    // passes.
    val target = SizedResourceTarget(continuation)
    requestBuilder.load(source).into(target as CustomTarget<File>)
  }
}
