/*
 * Builds a UserApi client for the server base URL and launches password verification in
 * viewModelScope, so the work is cancelled once the view model is cleared.
 */
package me.velraren.awsl.ui.account

import api.UserApi
import app.net.wallpaper.NetworkClients
import androidx.lifecycle.viewModelScope
import app.account.actions.VerifyCoroutine2
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM

class VerifyVM : BaseVM() {
    val api: UserApi =
        NetworkClients.retrofit.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL).build().create(UserApi::class.java)

    fun verifyPassword(password: String) {
        viewModelScope.launch { VerifyCoroutine2(password, this@VerifyVM) }
    }
}
