/*
 * Lazily creates one oblique-mask effect per fragment and caches it there, attaches it to the
 * wallpaper view if it is not already attached, then opens a control panel bound to that view and
 * effect.
 */
package app.wallpaper.ui

import kotlinx.coroutines.CoroutineScope
import app.photo.effect.ObliqueMaskEffectState
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

class ObliqueMaskDialogAction(private val fragment: WallpaperFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = this.fragment
        // The effect is built once, so reopening the panel edits the same cached state.
        if (fragment.obliqueMaskEffect == null) {
            val view = fragment.binding.wallpaperIv
            // This throws if the fragment has no background yet.
            val background = fragment.backgroundHolder()!!
            fragment.obliqueMaskEffect = ObliqueMaskEffectState(view, background)
        }
        val effect = fragment.obliqueMaskEffect!!
        // Checking first means repeated invocations never add the same effect twice.
        if (!fragment.binding.wallpaperIv.containsEffect(effect)) {
            val view = fragment.binding.wallpaperIv
            view.addEffect(effect)
        }
        val childFragmentManager = fragment.childFragmentManager
        ObliqueMaskEffectControlPanel(fragment.binding.wallpaperIv, effect).show(childFragmentManager, "obliqueMaskEffect")
    }
}
