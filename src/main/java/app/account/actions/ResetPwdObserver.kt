package app.account.actions

import androidx.lifecycle.Observer
import disposal.DisposeUtils
import me.velraren.awsl.ui.account.ResetPwdActivity

class ResetPwdObserver(val activity: ResetPwdActivity, val kind: Int) :
    Observer<String> {
    override fun onChanged(t: String) {
        when (kind) {
            0 -> {
                // Any pending disposable is disposed first, then the UI is reset.
                activity.disposable?.let { DisposeUtils.dispose(it) }
                activity.resetUi()
            }

            else -> {
                // The activity closes only when the text is exactly "重置成功". Every other message
                // leaves it open.
                if (t == "重置成功") {
                    activity.finish()
                }
            }
        }
    }

}
