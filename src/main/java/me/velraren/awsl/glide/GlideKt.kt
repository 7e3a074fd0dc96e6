/*
 * Turns Glide's callback-based loads into suspend functions. Each one starts a request and
 * suspends until one of the request's callbacks resumes the coroutine. awaitDownload fetches the
 * source into a File. The two awaitBitmap overloads decode it as a Bitmap, either while showing it
 * in an ImageView or into a sized off-screen target. Failures resume with null instead of
 * throwing, so callers check for null.
 */
package me.velraren.awsl.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Cancellable suspension whose result is the downloaded File, or null when loading failed.
 */
suspend inline fun RequestManager.awaitDownload(source: Any?) = suspendCancellableCoroutine<File?> {
    download(source).into(object: CustomTarget<File>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            it.ignore { resume(null) }
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            it.ignore { resume(resource) }
        }

        // Left empty, so a clear does not resume the coroutine; only the ready or failed callbacks
        // end the wait.
        override fun onLoadCleared(placeholder: Drawable?) {

        }

    })
}

/**
 * Uses plain suspendCoroutine, so cancelling the caller does not stop this wait, and the listener
 * resumes directly rather than through ignore.
 */
suspend inline fun RequestManager.awaitBitmap(source: Any?, target: ImageView) = suspendCoroutine<Bitmap?> {
    with(asBitmap().load(source)) {
        listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                Log.w("glide", "load bitmap fail", e)
                it.resume(null)
                // Returning false leaves the event unconsumed, so Glide still applies its normal
                // failure handling to the ImageView.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("glide", "on bitmap resource ready")
                it.resume(resource)
                // Returning false lets Glide still deliver the bitmap to the ImageView as usual.
                return false
            }

        }).into(target)
    }
}

/**
 * Width and height default to Target.SIZE_ORIGINAL, so the bitmap is decoded at full size unless a
 * size is given.
 */
suspend inline fun RequestManager.awaitBitmap(source: Any?, width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL) = suspendCoroutine<Bitmap?> {
    with(asBitmap().load(source)) {
        into(object: CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                Log.d("glide", "on bitmap resource ready")
                it.ignore { resume(resource) }
            }

            // Unlike awaitDownload, a clear here also ends the wait, with null.
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.w("glide", "load bitmap clear")
                it.ignore { resume(null) }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Log.w("glide", "load bitmap fail")
                it.ignore { resume(null) }
            }
        })
    }
}
