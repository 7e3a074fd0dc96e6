package me.velraren.awsl.ui.account

import me.velraren.base.mvvm.BaseVM

class LoginVM : BaseVM() {
    /**
     * Starts as null, meaning no login attempt has finished yet.
     */
    val loginResult = createMirror<Result<Unit>?>(null)
}
