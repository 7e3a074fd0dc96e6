package app.account.actions

import api.ApiResult
import app.wallpaper3.UserSession
import me.velraren.awsl.ui.account.VerifyVM

/**
 * Rejects a blank code or a missing token before any request is made. Exceptions from the request
 * and from reading its result both map to the same generic error. A failed result shows its
 * message, and only a successful one posts the success text.
 */
internal suspend fun VerifyCoroutine2(code: String, viewModel: VerifyVM) {
    val messageData = viewModel.mirrorData

    // 前置校验代码部分
    if (code.isBlank()) {
        messageData.value = "请输入密码"
        return
    }

    val userAccount = UserSession.userLiveData.value
    val token = userAccount?.token
    // This one check covers no loaded user, a null token, and a blank token.
    if (token.isNullOrBlank()) {
        messageData.value = "请先登录"
        return
    }

    // 请求代码部分
    viewModel.postMessage("正在验证", false)
    val apiResult: ApiResult<String>
    try {
        apiResult = viewModel.api.verifyPassword(token, code, System.currentTimeMillis())
    } catch (e: Exception) {
        messageData.value = "验证出现异常"
        return
    }

    // 解析代码部分
    try {
        if (apiResult.isFailure) {
            messageData.value = apiResult.message
            return
        }
        viewModel.loadingData.value = "验证成功"
    } catch (e: Exception) {
        messageData.value = "验证出现异常"
    }
}
