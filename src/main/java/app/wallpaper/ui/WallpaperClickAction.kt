/*
 * Handles toolbox clicks for the wallpaper screen, choosing what to do from the action code fixed
 * at construction. Most actions first set the controller's bottom sheet state or close an open
 * sheet, then act on the controller's activity or fragment. Suspending work is launched in the
 * activity view model's scope or in the fragment's lifecycle scope, so that work belongs to its
 * owner. Any code outside 0 to 6 rotates the image.
 */
package app.wallpaper.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.wallpaper.WallpaperFragment

class WallpaperClickAction(
    val presenter: WallpaperToolboxController,
    val action: Int
) : (View?) -> Unit {

    override fun invoke(v: View?) {
        when (action) {
            ACTION_MIRROR_HORIZONTAL -> {
                // collapse the bottom sheet
                presenter.bottomSheet.setState(4)
                // When the controller has no fragment, the mirror step is skipped.
                presenter.fragment?.applyMirror()
            }
            ACTION_TOGGLE_SHEET -> {
                // The sheet is toggled only while it is open, so a closed sheet stays closed.
                if (presenter.isSheetOpen()) {
                    presenter.toggleSheetState()
                }
            }
            ACTION_FAVORITE -> {
                presenter.bottomSheet.setState(4)
                presenter.activity.toggleFavorite()
            }
            ACTION_APPLY -> {
                presenter.bottomSheet.setState(4)
                val activity = presenter.activity
                val vm = activity.viewModel
                val wallpaper = activity.wallpaper
                // The view model, wallpaper, activity and helper are read before launching, so the
                // block works with the values present at click time.
                vm.viewModelScope.launch(
                    block = { saveAndLaunchMiniProgram(wallpaper, vm, activity, activity.helper) }
                )
            }
            ACTION_LOAD_FROM_ALBUM -> {
                presenter.bottomSheet.setState(4)
                val fragment = presenter.fragment
                if (fragment != null) {
                    // The fragment is null-checked first, and this is the only call here that
                    // passes true to applyDisplayMode.
                    fragment.applyDisplayMode(true)
                }
            }
            ACTION_REFRESH -> {
                if (presenter.isSheetOpen()) {
                    presenter.toggleSheetState()
                }
                val fragment = presenter.fragment
                if (fragment != null) {
                    // The job runs in the fragment's lifecycle scope, so it is bound to that
                    // fragment.
                    fragment.lifecycleScope.launch(block = { gradientEffectJob(fragment) })
                }
            }
            ACTION_RELOAD -> {
                if (presenter.isSheetOpen()) {
                    presenter.toggleSheetState()
                }
                val fragment = presenter.fragment
                if (fragment != null) {
                    fragment.lifecycleScope.launch(block = ObliqueMaskDialogAction(fragment))
                }
            }
            else -> {
                // This branch also catches any unlisted code, for example 7.
                presenter.bottomSheet.setState(4)
                presenter.fragment?.applyRotate()
            }
        }
    }

    /**
     * The codes are private, so callers pass the raw integers.
     */
    private companion object {
        private const val ACTION_MIRROR_HORIZONTAL = 0
        private const val ACTION_TOGGLE_SHEET = 1
        private const val ACTION_FAVORITE = 2
        private const val ACTION_APPLY = 3
        private const val ACTION_LOAD_FROM_ALBUM = 4
        private const val ACTION_REFRESH = 5
        private const val ACTION_RELOAD = 6
    }
}
