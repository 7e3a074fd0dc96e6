/*
 * Builds a UserApi client for the server base URL and starts the send-code and reset-password work
 * in viewModelScope. That work is cancelled when the view model is cleared.
 */
package me.velraren.awsl.ui.account

import api.UserApi
import app.net.wallpaper.NetworkClients
import androidx.lifecycle.viewModelScope
import app.account.actions.ResetPasswordCoroutine
import app.account.actions.SendCodeJob
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM

class ResetPwdVM : BaseVM() {
    val api: UserApi =
        NetworkClients.retrofit.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL).build().create(UserApi::class.java)

    fun sendCode(receiver: String) {
        viewModelScope.launch { SendCodeJob(this@ResetPwdVM, receiver).run() }
    }

    fun resetPassword(account: String, code: String, password: String) {
        viewModelScope.launch { ResetPasswordCoroutine(this@ResetPwdVM, account, code, password) }
    }
}
