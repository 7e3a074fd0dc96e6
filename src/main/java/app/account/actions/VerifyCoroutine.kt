package app.account.actions

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.dQfJj
import helpers.ActivityHelper
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity

suspend fun VerifyCoroutine(activity: ProfileActivity) {
    val r = ActivityHelper.awaitResult(activity, Intent(activity, VerifyActivity::class.java))
    // 仅在验证成功时继续
    if (r.resultCode == Activity.RESULT_OK) {
        activity.also {
            dQfJj.eXYNY(it, 1)
        }
    }
}
