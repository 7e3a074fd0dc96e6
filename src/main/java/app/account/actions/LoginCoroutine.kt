/*
 * Checks the account and then the password, posts the first empty field as a prompt, and stops
 * there. Otherwise it shows a progress message and tries to log in. A String result is shown as
 * the error, and any other result marks the login as successful.
 */
package app.account.actions

import app.wallpaper3.UserSession
import me.velraren.awsl.ui.account.LoginVM

internal suspend fun LoginCoroutine(account: String, viewModel: LoginVM, password: String) {
    val messageData = viewModel.mirrorData

    // 前置校验代码部分
    if (account.isBlank()) {
        messageData.value = "请输入用户名"
        return
    }

    if (password.isBlank()) {
        messageData.value = "请输入密码"
        return
    }

    // 请求代码部分
    viewModel.postMessage("正在登录", false)
    val error = UserSession.loginWithPassword(account, password)
    if (error is String) {
        messageData.value = error
        return
    }

    // 解析代码部分
    viewModel.loginResult.value = true
}
