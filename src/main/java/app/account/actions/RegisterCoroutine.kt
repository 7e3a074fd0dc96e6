/*
 * Validates registration input in a fixed order, posting the first failing message to mirrorData
 * and returning. Only when every check passes does it call UserSession.register. A String result
 * is shown as the error message, and any other result sets loginResult to true.
 */
package app.account.actions

import me.velraren.awsl.ui.account.LoginVM
import app.wallpaper3.UserSession
import util.InputPatterns

suspend fun RegisterCoroutine(
    vm: LoginVM,
    username: String,
    phone: String,
    password: String,
    email: String
) {
    val messageData = vm.mirrorData
    
    if (username.isBlank()) {
        messageData.value = "请输入用户名"
        return
    }
    
    // A username that matches the phone pattern is rejected, so an all-digit name like 13800000000
    // fails here.
    if (InputPatterns.phone.matches(username)) {
        messageData.value = "用户名不可为纯数字"
        return
    }
    
    if (password.isBlank()) {
        messageData.value = "请输入密码"
        return
    }
    
    if (password.length < 6) {
        messageData.value = "密码过短，请重新输入"
        return
    }
    
    // Email and phone are optional: a blank value passes, and a non-blank one must match its
    // pattern.
    if (!(email.isBlank() || InputPatterns.email.matches(email))) {
        messageData.value = "邮箱有误"
        return
    }
    
    if (!(phone.isBlank() || InputPatterns.phone.matches(phone))) {
        messageData.value = "手机号有误"
        return
    }
    
    vm.postMessage("正在注册", false)
    
    val result = UserSession.register(username, password, email, phone)
    
    when (result) {
        is String -> messageData.value = result
        else -> vm.loginResult.value = true
    }
}
