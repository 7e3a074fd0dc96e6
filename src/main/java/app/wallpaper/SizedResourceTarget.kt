/*
 * Connects Glide target callbacks to a suspended coroutine, in one of two modes fixed at
 * construction. Load mode requests a Bitmap at a given width and height and resumes the caller
 * with the bitmap, or with null on failure or clear. Transform mode uses the default CustomTarget
 * size and resumes with a File, or with null on failure. Each callback casts continuation back to
 * the type its mode stored, so kind and continuation must always agree.
 */
package app.wallpaper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.coroutines.Continuation

class SizedResourceTarget : CustomTarget<Any> {
    enum class Kind {
        Load,
        Transform
    }

    val kind: Kind
    val continuation: Any

    /**
     * Without size arguments, CustomTarget requests the resource at its original size.
     */
    constructor(
        continuation: CancellableContinuation<File?>
    ) : super() {
        this.kind = Kind.Transform
        this.continuation = continuation
    }

    constructor(
        width: Int,
        height: Int,
        continuation: Continuation<@JvmSuppressWildcards Bitmap?>
    ) : super(width, height) {
        this.kind = Kind.Load
        this.continuation = continuation
    }

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            Kind.Load -> {
                Log.w("glide", "load bitmap fail")
                val bitmapContinuation = continuation as Continuation<Bitmap?>
                // A continuation can be resumed only once, and a later resume throws; that
                // exception is logged and swallowed so the Glide callback does not fail.
                try {
                    bitmapContinuation.resumeWith(Result.success(null))
                } catch (e: Exception) {
                    Log.w("ExceptionUtils", "ignore exception", e)
                }
            }

            Kind.Transform -> {
                val fileContinuation = continuation as CancellableContinuation<File?>
                try {
                    fileContinuation.resumeWith(Result.success(null))
                } catch (e: Exception) {
                    Log.w("ExceptionUtils", "ignore exception", e)
                }
            }
        }
    }

    override fun onResourceReady(
        resource: Any,
        transition: Transition<in Any>?
    ) {
        when (kind) {
            Kind.Load -> {
                val bitmap = resource as Bitmap
                val bitmapContinuation = continuation as Continuation<Bitmap?>
                try {
                    bitmapContinuation.resumeWith(Result.success(bitmap))
                } catch (e: Exception) {
                    Log.w("ExceptionUtils", "ignore exception", e)
                }
            }

            Kind.Transform -> {
                val file = resource as File
                val fileContinuation = continuation as CancellableContinuation<File?>
                try {
                    fileContinuation.resumeWith(Result.success(file))
                } catch (e: Exception) {
                    Log.w("ExceptionUtils", "ignore exception", e)
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            // A clear after a successful load hits an already-resumed continuation, so this resume
            // throws and is caught; a clear before any result hands the caller null.
            Kind.Load -> {
                Log.w("glide", "load bitmap clear")
                val bitmapContinuation = continuation as Continuation<Bitmap?>
                try {
                    bitmapContinuation.resumeWith(Result.success(null))
                } catch (e: Exception) {
                    Log.w("ExceptionUtils", "ignore exception", e)
                }
            }

            // Transform mode takes no action on clear; only a ready or failed result resumes the
            // file caller.
            Kind.Transform -> {
            }
        }

    }
}
