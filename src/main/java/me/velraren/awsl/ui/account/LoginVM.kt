/*
 * Holds the login result and launches the login work in viewModelScope, so that work is cancelled
 * when the view model is cleared.
 */
package me.velraren.awsl.ui.account

import androidx.lifecycle.viewModelScope
import app.account.actions.LoginCoroutine
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM

class LoginVM : BaseVM() {
    val loginResult = createMirror<Boolean>(null)

    fun doLogin(account: String, password: String) {
        viewModelScope.launch { LoginCoroutine(account, this@LoginVM, password) }
    }
}
