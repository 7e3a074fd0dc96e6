/*
 * Starts the login activity from any context with an explicit intent that carries no extras.
 */
package login

import android.content.Context
import android.content.Intent
import me.velraren.awsl.ui.account.LoginActivity

/**
 * Opens the login screen, where a logged-out user is sent before a guarded page.
 */
object LoginStarter {
    fun start(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
