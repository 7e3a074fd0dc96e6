/*
 * Guards leaving on back press with one process-wide timestamp that every caller shares.
 */
package launcher

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast

private var lastBackPress = 0L

/**
 * "Press back again to exit": the first press shows a toast and returns true (the caller stays);
 * a second press within 2 seconds returns false (the caller goes on and leaves).
 */
fun pressAgain(activity: Activity): Boolean {
    val now = SystemClock.elapsedRealtime()
    // A first press at 5000 ms gives 5000 − 0 > 2000, so the time is stored and true is returned.
    // A press at 6500 ms differs by only 1500 and returns false.
    if (now - lastBackPress > 2000L) {
        lastBackPress = now
        Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show()
        return true
    }
    // After the reset, a third press starts over with the toast.
    lastBackPress = 0L
    return false
}
