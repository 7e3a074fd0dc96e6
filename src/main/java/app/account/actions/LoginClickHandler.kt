/*
 * Handles clicks on the login screen. A caseId of 0 opens the password-reset screen, and any other
 * value opens a web-view screen with a title and URL passed as extras.
 */
package app.account.actions

import android.content.Intent
import android.view.View
import me.velraren.awsl.ui.WebViewActivity as AlzzActivity
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.account.ResetPwdActivity

class LoginClickHandler(
    private val loginActivity: LoginActivity,
    private val caseId: Int
) : (View?) -> Unit {

    override fun invoke(v: View?) {
        when (caseId) {
            0 -> {
                loginActivity.startActivity(
                    Intent(
                        loginActivity,
                        ResetPwdActivity::class.java
                    )
                )
            }

            else -> {
                // Because this is the else branch, any unexpected caseId also opens this page.
                loginActivity.startActivity(Intent(loginActivity, AlzzActivity::class.java).apply {
                    putExtra("extra.title", "隐私保护政策")
                    putExtra(
                        "extra.url",
                        "https://www.app-maker.example/privacy/"
                    )
                })
            }
        }
    }
}
