/*
 * Handles wallpaper-screen events by kind. Kind 0 takes a result string and may open the login or
 * donate screen, and kind 1 swaps the favourite icon. Kind 2 takes a load state. Any other kind
 * takes a clicked wallpaper and toggles its favourite when it is the one on screen.
 */
package app.wallpaper.ui

import android.content.Intent
import me.velraren.awsl.R
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity

class WallpaperActionHandler(
    private val activity: WallpaperActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> handle(p1 as String)
        1 -> handle(p1 as Boolean)
        2 -> handle(p1 as LoadState)
        else -> handle(p1 as Wallpaper)
    }

    private fun handle(result: String) {
        val wallpapers = WallpaperActivity.wallpapers
        // Login text is checked before premium text, so a string containing both opens only
        // LoginActivity. Other strings do nothing.
        when {
            "登录" in result -> activity.startActivity(Intent(activity, LoginActivity::class.java))
            "高级" in result -> activity.startActivity(Intent(activity, DonateActivity::class.java))
        }
    }

    private fun handle(isFull: Boolean) {
        val p = activity.toolbox
        // True shows ic_embrace and false shows ic_hug on the toolbox love button.
        val iconRes = if (isFull) R.drawable.ic_embrace else R.drawable.ic_hug
        p.toolboxBinding.toolboxSave.loveItem.setImageResource(iconRes)
    }

    private fun handle(state: LoadState) {
        val wallpapers = WallpaperActivity.wallpapers
        // Only requires the toolbox to be initialized
        val binding = activity.toolbox
    }

    private fun handle(wallpaperClicked: Wallpaper): Boolean {
        val wallpapers = WallpaperActivity.wallpapers
        val currentWallpaper = activity.currentWallpaper()
        // Returns false without toggling when nothing is shown, when resultLiveData is true, or
        // when the clicked id differs from the current one.
        if (currentWallpaper == null || activity.viewModel.resultLiveData.value == true ||
            wallpaperClicked.id != currentWallpaper.id
        ) {
            return false
        }
        activity.toggleFavorite()
        return true
    }
}
