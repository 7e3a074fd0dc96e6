/*
 * Observes values for the reset screen. Mode 0 disposes any pending disposable and re-enables
 * resend; mode 1 finishes the activity only for one particular value.
 */
package unnamed

import androidx.lifecycle.Observer
import me.velraren.awsl.ui.account.ResetPwdActivity

class ResetPwdObserver(val mode: Int, val activity: ResetPwdActivity) : Observer<String?> {
  override fun onChanged(value: String?) {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      if (value == "") {
        activity.finish()
      }
    } else {
      activity.disposable?.dispose()
      activity.enableResend()
    }
  }
}
