/*
 * Handles the confirm click of a removal dialog. Based on kind, it casts the item to a Wallpaper
 * or a FavoriteGroup and launches the matching LoveVM suspend call in the view model's scope.
 */
package app.wallpaper.ui

import android.content.DialogInterface
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.model.FavoriteGroup
import kotlinx.coroutines.launch
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveActivity

// kind 0 removes a wallpaper from the favorites, any other kind deletes a group
class FavoriteRemoveListener(val activity: LoveActivity, val item: Parcelable, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val viewModel = this.activity.viewModel
                // The cast throws if item is not a Wallpaper, so kind 0 must come with one.
                val wallpaper = item as Wallpaper
                viewModel.viewModelScope.launch { viewModel.cancelCollect(wallpaper) }
                // The dialog closes right away because launch does not wait for the coroutine to
                // finish.
                dialog.dismiss()
                return
            }
            else -> {
                val viewModel = this.activity.viewModel
                // Every kind other than 0 needs a FavoriteGroup item.
                val group = item as FavoriteGroup
                viewModel.viewModelScope.launch { viewModel.deleteGroup(group) }
                dialog.dismiss()
                return
            }
        }
    }
}
