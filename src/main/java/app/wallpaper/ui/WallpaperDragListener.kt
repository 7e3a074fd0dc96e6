/*
 * Forwards each drag step to the callback without the dx and dy deltas, so the callback only
 * learns that a drag step happened. Its return value is dropped.
 */
package app.wallpaper.ui

import com.github.chrisbanes.photoview.OnViewDragListener

/**
 * Drag listener of a viewer page's image views (view 0 photoView, 1 effectPhotoView): every drag
 * step runs the page's drag callback.
 */
class WallpaperDragListener(private val callback: () -> Any?, private val view: Int) : OnViewDragListener {
    override fun onDrag(dx: Float, dy: Float) {
        callback()
    }
}
