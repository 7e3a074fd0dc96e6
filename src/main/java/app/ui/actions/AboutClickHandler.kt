/*
 * Routes one click on the about screen to an action chosen by the integer code given at
 * construction: 0 opens the donate screen, 2 composes a feedback email prefilled with device and
 * account details, and 1 or any other code opens a web page in the browser. Because it implements
 * (View) -> Unit, it can be passed wherever a click lambda is expected.
 */
package app.ui.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import app.wallpaper3.UserSession
import me.velraren.awsl.ui.AboutActivity
import me.velraren.awsl.ui.pro.DonateActivity
import org.jetbrains.anko.browse

class AboutClickHandler(val activity: AboutActivity, val action:Int) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.apply {
            when(action) {
                0 -> startActivity(Intent(this, DonateActivity::class.java))
                1 -> browse("https://www.app-site.example/changelog/")
                2 -> {
                    // Holds at most the first 10 characters of the user id, or an empty string
                    // when no user or id is loaded, so the body still builds.
                    val daUser = UserSession.userLiveData.value?.id?.take(10) ?: ""
                    // Appended straight after the id with no separator: an id "abcdefghij" for a
                    // pro user gives "abcdefghij1". A null status counts as "0".
                    val isPro = if ( UserSession.mediatorUser.value == true) "1" else "0"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "plain/text"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "次元壁纸v2.11.5反馈")
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "-----基本信息-----\r\n" + Build.FINGERPRINT + "/" + Build.VERSION.SDK_INT + "/" + daUser + isPro + "\r\n\r\n"
                            + "-----反馈内容-----\r\n\r\n")
                    // startActivity throws when no app handles the send intent, and the toast then
                    // shows the feedback address instead.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "反馈邮箱 feedback@mail.example", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> browse("https://green-android.org/")
            }
        }
    }

}
