/*
 * Switches the fragment's wallpaper between normal and blurred rendering and reports the resulting
 * mode to modeListener.
 */
package app.wallpaper.ui

import me.velraren.awsl.ui.wallpaper.WallpaperFragment

private suspend fun WallpaperFragment.update(blur: Boolean? = null) {
    if (!isAdded) return
    if (bm == null) return
    val height = binding.container.height
    // A null blur toggles: if the effect is on it is removed, otherwise blur is applied.
    if (blur?.not() ?: isEffectEnabled()) {
        // Normal wallpaper
        if (isEffectEnabled()) {
            binding.effectPhotoView.removeEffect(wallpaperHolder!!)
            modeListener?.invoke(LoadState.FULL)
        }
        return
    }

    // Blur wallpaper
    if (isEffectEnabled()) return

    wallpaperHolder.apply {
        this!!.applyBlur(height)
    }
    modeListener?.invoke(LoadState.H2)
}
