/*
 * Wraps a suspending fetch in an RxJava Observable for callers built on Rx.
 */
package app.sync

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.entity.Wallpaper
import wallpaper.WallpaperFetchLambda

/** The shared wallpaper list the random wallpaper shortcut picks from (the feed's recent ranking). */
object CloudRepo {

    /**
     * Up to [limit] wallpapers of the recent ranking: the lock-screen ranking for [SearchMode.FOR_LOCK],
     * the home-screen ranking otherwise. The ranking has no paging, so [before] does not narrow it.
     */
    fun loadWallpaper(before: Date, limit: Int, mode: SearchMode): Observable<List<Wallpaper>> = Observable.fromCallable {
        // runBlocking blocks an io scheduler thread rather than the subscriber's, because
        // subscribeOn moves the callable there. FOR_LOCK passes 0 and every other mode passes 1.
        val result = runBlocking { WallpaperFetchLambda(if (mode == SearchMode.FOR_LOCK) 0 else 1)("none", true) }
        if (result.isFail()) throw IOException(result.msg)
        // A failed result reaches onError as the IOException above. A null list becomes empty, and
        // take keeps the first limit items, or all of them when there are fewer.
        result.data.orEmpty().take(limit)
    }.subscribeOn(Schedulers.io())
}
