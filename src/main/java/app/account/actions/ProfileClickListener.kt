/*
 * Maps a click id to one profile action.
 */
package app.account.actions

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.showConfirm
import app.wallpaper3.UserSession
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.ResetPwdActivity

/**
 * Ids 0 and 7 post an update runnable with a 200 ms delay on the name text view. Ids 1 to 3 launch
 * coroutines in the activity's lifecycle scope. Id 4 opens password reset, and id 5 logs out and
 * closes the screen.
 */
internal class ProfileClickListener(private val activity: ProfileActivity, private val clickId: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (clickId) {
            0 -> activity.binding.nameText.postDelayed(ProfileUpdateRunnable(activity, 0), 200L)
            1 -> activity.lifecycleScope.launch { VerifyCoroutine(activity) }
            2 -> activity.lifecycleScope.launch { activity.verifyProfile() }
            3 -> activity.lifecycleScope.launch { activity.verifyRedirect() }
            4 -> activity.startActivity(Intent(activity, ResetPwdActivity::class.java))
            5 -> {
                UserSession.logout()
                activity.finish()
            }
            6 -> {
                val fragmentManager = activity.supportFragmentManager
                // The confirm button is wired to a new listener with id 7, so this click only
                // shows the warning, and the follow-up runs only after the user confirms.
                showConfirm("删除账号", "这是一个危险操作！", "我知道", "点错了", fragmentManager).onConfirm = ProfileClickListener(activity, 7)
            }
            7 -> activity.binding.nameText.postDelayed(ProfileUpdateRunnable(activity, 1), 200L)
            else -> activity.lifecycleScope.launch { DeleteAccountFlow(activity).run() }
        }
    }
}
