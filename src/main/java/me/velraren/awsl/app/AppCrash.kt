/*
 * Forwards a caught exception to the Bugly crash report service.
 */
package me.velraren.awsl.app

import com.tencent.bugly.crashreport.CrashReport

object AppCrash {

    fun reportException(t: Throwable, msg: String = "") {
        CrashReport.postCatchedException(t)
    }
}
