/*
 * Implements a no-argument function for LoveActivity whose action depends on kind: 0 returns the
 * FavoriteGroup passed in the launch intent, 1 opens a group-name input dialog, and every other
 * kind launches wallpaper sorting.
 */
package app.wallpaper.ui

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.model.FavoriteGroup
import app.util.device.InputDialogFactory
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.wallpaper.LoveActivity

class LoveActivityInitializer(val activity: LoveActivity, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val intent: Intent = activity.intent
                // A missing extra, or one of another type, yields null instead of throwing.
                val parcelable = intent.getParcelableExtra<Parcelable>("extra.group") as? FavoriteGroup
                return parcelable
            }
            1 -> {
                // The dialog's confirm callback is a LoveActionHandler with kind 0.
                InputDialogFactory.showNameInputDialog(activity.getSupportFragmentManager(), "分组").onConfirm = LoveActionHandler(activity, 0)
                return Unit
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.sortWallpapers() }
                return Unit
            }
        }
    }
}
