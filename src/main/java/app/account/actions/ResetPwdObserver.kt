/*
 * Reacts to reset-password LiveData: kind 0 disposes the activity's disposable and enables resend,
 * and other kinds close the screen on success.
 */
package app.account.actions

import androidx.lifecycle.Observer
import me.velraren.awsl.ui.account.ResetPwdActivity

class ResetPwdObserver(val activity: ResetPwdActivity, val kind: Int) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                activity.disposable?.dispose()
                activity.enableResend()
            }

            else -> {
                // Any value other than this exact success string leaves the screen open.
                if (t == "重置成功") {
                    activity.finish()
                }
            }
        }
    }

}
