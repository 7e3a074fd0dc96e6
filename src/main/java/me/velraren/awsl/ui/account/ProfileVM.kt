/*
 * Exposes the session's user live data for the profile screen.
 */
package me.velraren.awsl.ui.account

import me.velraren.base.mvvm.BaseVM
import app.wallpaper3.UserSession

class ProfileVM : BaseVM() {
    val userLiveData = UserSession.userLiveData
}
