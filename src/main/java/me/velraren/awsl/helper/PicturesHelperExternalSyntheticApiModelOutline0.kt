/*
 * Static one-line wrappers that forward their arguments: one creates a ShortcutInfo.Builder from a
 * context and id, the other sets a CircleProgressView's progress with optional animation.
 */
package me.velraren.awsl.helper

import android.content.Context
import android.content.pm.ShortcutInfo

import com.white.progressview.CircleProgressView

object PicturesHelperExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    fun m(view: CircleProgressView, progress: Int, animate: Boolean) {
        view.setProgress(progress, animate)
    }
}
