package me.velraren.awsl.ui.account

import api.UserApi
import app.net.wallpaper.NetworkClients
import me.velraren.base.mvvm.BaseVM

class ResetPwdVM : BaseVM() {
    /**
     * Builds its own client against this base URL rather than sharing one.
     */
    val api: UserApi =
        NetworkClients.retrofit.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL).build().create(UserApi::class.java)
}
