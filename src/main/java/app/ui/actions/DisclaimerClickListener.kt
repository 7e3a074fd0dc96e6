/*
 * Handles the two buttons of the disclaimer screen by action code. Code 0 records consent in
 * SettingsStore, returns RESULT_OK to the caller and closes the screen. Any other code opens a
 * feedback email draft with a fixed subject.
 */
package app.ui.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import app.settings.SettingsStore
import me.velraren.awsl.ui.DisclaimerActivity

class DisclaimerClickListener(val activity: DisclaimerActivity, val action:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            activity.apply {
                SettingsStore.instance.agreeDisclaimer = true
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "plain/text"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "次元壁纸v2.11.5反馈")
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no mail app exists, the address toast appears only below Android 10; on Q
                // and later the failure passes silently.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Toast.makeText(activity, "反馈邮箱 feedback@mail.example", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
