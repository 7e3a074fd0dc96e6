/*
 * Suspends until VerifyActivity returns, then opens ModifyProfileActivity with 1 only when the
 * result code is RESULT_OK; any other result does nothing.
 */
package app.account.actions

import android.app.Activity
import android.content.Intent
import activityresult.startForResult
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity

suspend fun VerifyCoroutine(activity: ProfileActivity) {
    val r = activity.startForResult(Intent(activity, VerifyActivity::class.java))
    // 仅在验证成功时继续
    if (r.resultCode == Activity.RESULT_OK) {
        activity.also {
            ModifyProfileActivity.start(it, 1)
        }
    }
}
