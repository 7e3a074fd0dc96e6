/*
 * Passes the outcome of a Glide request to the object in target, chosen by kind. Kind 0 treats
 * target as a suspended caller waiting for a Bitmap and resumes it with the bitmap, or with null
 * on failure. Any other kind treats target as a WallpaperViewHolder and only updates its tag
 * background once the image is ready.
 */
package app.wallpaper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.view.isVisible
import app.ui.setVisible
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import me.velraren.awsl.ui.viewholder.WallpaperViewHolder
import com.bumptech.glide.request.target.Target as ImageTarget
import kotlin.coroutines.Continuation

class ImageLoadCallback(
    val target: Any,
    val kind: Int,
) : RequestListener<Any> {

    override fun onResourceReady(resource: Any, model: Any, target: ImageTarget<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val bitmap = resource as Bitmap
                val continuation = this.target as Continuation<Bitmap?>
                continuation.resumeWith(Result.success(bitmap))
            }

            else -> {
                val drawable = resource as Drawable
                val viewHolder = this.target as WallpaperViewHolder
                val tagsBg = viewHolder.binding.tagsBg
                // The background is shown only when the tag text is both visible and non-blank, so
                // a visible but empty label gets no backdrop.
                tagsBg.setVisible(
                    viewHolder.binding.tagsTv.isVisible
                            && viewHolder.binding.tagsTv.text.isNotBlank()
                )
            }
        }
        // Returning false lets Glide still hand the result to the request's own target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Any>, isFirstResource: Boolean): Boolean {
        if (kind == 0) {
            Log.w("glide", "load bitmap fail", e)
            val continuation = this.target as Continuation<Bitmap?>
            continuation.resumeWith(Result.success(null))
        }
        return false
    }

}
