/*
 * A single function object whose behaviour is chosen by the id given at construction. invoke casts
 * its argument to the type that id expects and returns either a mapped value or Unit. The cases
 * report users and exceptions to the crash reporter, map wallpapers, publish app state, map
 * settings values, format text and schedule alarms. Any id outside 0 to 16 caches the argument as
 * "version" and returns it unchanged.
 */
package app.lifecycle

import app.cache.SecureCache
import app.model.VersionInfo as AppState
import app.model.UserAccount
import app.model.WallpaperDraft
import app.net.wallpaper.WallpaperMapper
import app.wallpaper3.GroupViewModel
import com.tencent.bugly.crashreport.CrashReport
import app.util.ListMerger
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.proto.WallpaperOuterClass
import app.worker.AutoChangeScheduler
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.ui.settings.AutoChangeType as AutoChangeMode

class LambdaDispatcher(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? { return when (id) {
        0 -> {
            // A null user is skipped.
            val user = p1 as UserAccount?
            if (user != null) {
                CrashReport.setUserId(user.id)
            }
            return Unit
        }
        1 -> {
            val pb = p1 as WallpaperOuterClass.Wallpaper
            return WallpaperMapper.toWallpaper(pb)
        }
        2 -> {
            val user = p1 as UserAccount?
            if (user == null) {
                GroupViewModel.instances.clear()
            } else {
                // A non-null user only triggers the repository lookup; the result is not used.
                ListMerger.getCurrentRepository()
            }
            return Unit
        }
        3 -> (p1 as Wallpaper).id
        4 -> (p1 as Wallpaper).id
        5 -> Unit
        6 -> {
            val offset = p1 as Long?;
            // A null offset becomes 0L.
            offset ?: 0L
        }
        7 -> {
            val state = p1 as AppState?;
            AwslApp.stateLiveData.value = state
            return Unit
        }
        8 -> {
            val throwable = p1 as Throwable
            CrashReport.postCatchedException(throwable)
            return Unit
        }
        9 -> {
            val it = p1 as CharSequence;
            return it.toString()
        }
        10 -> {
            val which = p1 as Int;
            // Maps the chosen index: 1 gives ByHours, 2 gives ByDays, and anything else, such as
            // 0, gives None.
            when (which) {
                1 -> AutoChangeMode.ByHours
                2 -> AutoChangeMode.ByDays
                else -> AutoChangeMode.None
            }
        }
        11 -> {
            val draft = p1 as WallpaperDraft;
            // For example, width 1080 and height 1920 give "1080*1920".
            return "${draft.width}*${draft.height}"
        }
        12 -> {
            val item = p1 as BlockDO;
            item.keyword
        }
        13 -> {
            val b = p1 as Byte;
            // Gives two uppercase hex digits per byte: 10 gives "0A" and -1 gives "FF".
            return String.format("%02X", b)
        }
        14 -> {
            val it = p1 as String;
            // True when the argument is a prefix of the fixed header text, the empty string
            // included.
            return "sign: <Header Stub>".startsWith(it)
        }
        15 -> {
            val it = p1 as String;
            return "sign: <Header Stub>".startsWith(it)
        }
        16 -> {
            // The string is ignored; the call only reschedules the auto-change alarm.
            val v = p1 as String?; AutoChangeScheduler.scheduleAlarm(AwslApp.instance)
            return Unit
        }
        else -> {
            SecureCache.writeEncrypted(p1, "version")
            return p1
        }
    } }
}
