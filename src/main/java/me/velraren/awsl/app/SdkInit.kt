/*
 * Sets up Bugly crash reporting with a fixed channel and keeps its user id in step with the
 * signed-in user.
 */
package me.velraren.awsl.app

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import me.velraren.awsl.entity.User
import me.velraren.awsl.repo.UserCenter

class SdkInit {

    companion object {
        private const val CHANNEL = "Coolapk" // CoolAPK

        fun initBugly(context: Context) {
            CrashReport.initCrashReport(context.applicationContext, "BUGLY_APP_ID", false)
            CrashReport.setAppChannel(context, CHANNEL)
            // Stays registered for the process; a null user leaves the last id set.
            UserCenter.user.observeForever { user: User? ->
                if (user != null) {
                    CrashReport.setUserId(user.id)
                }
            }
        }
    }
}
