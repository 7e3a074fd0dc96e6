/*
 * Exposes the session's user data and runs profile edits as a coroutine in viewModelScope.
 */
package me.velraren.awsl.ui.account

import api.UserApi
import androidx.lifecycle.viewModelScope
import app.account.actions.ModifyProfileCoroutine
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM
import app.net.wallpaper.NetworkClients
import app.wallpaper3.UserSession

class ModifyProfileVM : BaseVM() {
    val userLiveData = UserSession.userLiveData

    val apiService: UserApi

    /**
     * Builds one UserApi per view model from NetworkClients.retrofit, with the server URL set as
     * the base URL.
     */
    init {
        val builder = NetworkClients.retrofit
        builder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
        apiService = builder.build().create(UserApi::class.java)
    }

    fun doModify(username: String, email: String, phone: String) {
        // Phone is passed before email here, the reverse of doModify's own parameter order.
        viewModelScope.launch { ModifyProfileCoroutine(this@ModifyProfileVM, username, phone, email) }
    }
}
