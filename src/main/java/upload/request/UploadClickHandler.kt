/*
 * Click listener bound to one fixed button position of UploadFragment, dispatching on index. Index
 * 0 forwards the click to the choose button, 1 picks a wallpaper in the fragment's lifecycle
 * scope, 2 submits the draft, and any other index opens a preview of the draft.
 */
package upload.request

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.toWallpaper
import app.wallpaper4.SettingsProvider
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.share.UploadFragment

class UploadClickHandler(
    private val fragment: UploadFragment,
    private val index: Int,
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when (index) {
            0 -> {
                fragment.binding.descSection.chooseBtn.performClick()
            }
            1 -> {
                fragment.lifecycleScope.launch {
                    WallpaperPickCoroutine(fragment).pick()
                }
            }
            2 -> {
                val vm = fragment.viewModel
                val file = fragment.bitmapFile
                // Submission runs in viewModelScope, so it keeps going even if the fragment's
                // lifecycle ends first.
                vm.viewModelScope.launch {
                    SubmitUploadAction(vm, file)()
                }
            }
            else -> {
                val vm = fragment.viewModel
                val draft = vm.statusData.value!!
                val wallpaper = draft.toWallpaper().apply {
                    // The preview shows the locally selected URI rather than any uploaded image
                    // URL.
                    url = fragment.selectedUri.toString()
                }
                SettingsProvider.openWallpaper(fragment.requireActivity(), arrayListOf(wallpaper), 0, 0)
            }
        }
    }
}
