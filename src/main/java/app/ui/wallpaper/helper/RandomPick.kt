/*
 * The three pieces form one Rx chain. The mapper filters the fetched list, the consumer picks from
 * what is left, and the error handler reports failures; the last two post to SetWallpaperVM's
 * LiveData.
 */
package app.ui.wallpaper.helper

import app.wallpaper3.UserSession
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.SetWallpaperVM

// Helpers of SetWallpaperVM's shared-list source (the random wallpaper shortcut).

/** The list to pick from: R16 wallpapers stay only for the app's own accounts. */
object WallpaperListMapper : Function<List<Wallpaper>, MutableList<Wallpaper>> {
    /**
     * toMutableList copies the list in both branches, so the incoming list is never changed.
     */
    override fun apply(list: List<Wallpaper>): MutableList<Wallpaper> =
        (if (UserSession.isRealUser) list else list.filter { !it.isR16 }).toMutableList()
}

/** Picks one wallpaper of the list at random as the view model's current wallpaper. */
class RandomPickConsumer(private val vm: SetWallpaperVM) : Consumer<MutableList<Wallpaper>> {
    override fun accept(list: MutableList<Wallpaper>) {
        // postValue works from a background thread. An empty list, for example after every R16
        // item was filtered out, reports failure, because random would throw
        // NoSuchElementException on it.
        if (list.isEmpty()) vm.secondaryLiveData.postValue("获取壁纸失败")
        else vm.currentWallpaper.postValue(list.random())
    }
}

/** A failed load ends the change with its message. */
class WallpaperErrorHandler(private val vm: SetWallpaperVM) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        vm.secondaryLiveData.postValue(e.message ?: "获取壁纸失败")
    }
}
