/*
 * The usage record is an Rx chain. The user's rows are mapped to a single row by UserUsedMapper,
 * updated and saved by SaveWallpaperFlags, and then the result is logged by one of the two
 * consumers.
 */
package app.ui.wallpaper.helper

import android.util.Log
import cn.leancloud.LCObject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Helpers of WallpaperVM: the viewing history and the LeanCloud "user_used" record of set wallpapers.

/** Records a viewed wallpaper in the viewing history (AppDb history): B's app/wallpaper/ui/SaveWallpaperLambda. */
typealias SendTrackEventLambda = app.wallpaper.ui.SaveWallpaperLambda

/** The user's "user_used" row: the first one found, or a new one for the user. */
class UserUsedMapper(private val user: Any) : Function<List<LCObject>, LCObject> {
    /**
     * Only the first row is used, so any further rows for the same user are left untouched.
     */
    override fun apply(rows: List<LCObject>): LCObject = rows.firstOrNull() ?: LCObject("user_used").apply { put("user", user) }
}

/** Stores the wallpaper set on the home (state bit 1) and the lock screen (bit 2) in the row, then saves it. */
class SaveWallpaperFlags(private val user: Any, private val objId: String, private val state: Int) :
    Function<LCObject, ObservableSource<out LCObject>> {
    override fun apply(row: LCObject): ObservableSource<out LCObject> {
        row.put("user", user)
        // state is a bit mask: 3 sets both fields to objId, while 0 sets neither but still saves
        // the row with its user.
        if (state and 1 != 0) row.put("mainWid", objId)
        if (state and 2 != 0) row.put("lockWid", objId)
        return row.saveInBackground()
    }
}

/** Logs the saved record. */
object AVObjectLogConsumer : Consumer<LCObject> {
    /**
     * instance returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this
    override fun accept(row: LCObject) { Log.d("user_used", row.objectId ?: "") }
}

/** A failed usage record is only logged: it never reaches the screen. */
object WallpaperErrorReporter : Consumer<Throwable> {
    val instance get() = this
    override fun accept(e: Throwable) { Log.w("user_used", e) }
}
