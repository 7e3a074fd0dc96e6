/*
 * Gives screens a single entry point for reporting a pause to MobclickAgent.
 */
package common

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Umeng page tracking: a screen reports its pause. */
object ReportHelper {
    fun onPause(context: Context) = MobclickAgent.onPause(context)
}
