package app.wallpaper.ui

import C0.YrC7r_2
import app.photo.effect.ObliqueMaskEffectState
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

class ObliqueMaskDialogAction(private val fragment: WallpaperFragment) :
    suspend (YrC7r_2) -> Unit {

    override suspend fun invoke(scope: YrC7r_2) {
        val fragment = this.fragment
        if (fragment.obliqueMaskEffect == null) {
            val view = fragment.binding.wallpaperIv
            val background = fragment.backgroundHolder()!!
            fragment.obliqueMaskEffect = ObliqueMaskEffectState(view, background)
        }
        val effect = fragment.obliqueMaskEffect!!
        if (!fragment.binding.wallpaperIv.containsEffect(effect)) {
            val view = fragment.binding.wallpaperIv
            view.addEffect(effect)
        }
        val childFragmentManager = fragment.childFragmentManager
        effect.showControlPanel(childFragmentManager)
    }
}
