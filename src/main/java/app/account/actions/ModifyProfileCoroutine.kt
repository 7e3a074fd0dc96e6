package app.account.actions

import android.util.Log
import api.ApiResult
import app.wallpaper3.UserSession
import me.velraren.awsl.ui.account.ModifyProfileVM

/**
 * Sends the new name, phone and email with the current user's token. The !! throws if no user is
 * loaded. An exception is logged and becomes null, which shows a generic error. A failed result
 * shows its message. On success, the user info is fetched again before reporting success.
 */
suspend fun ModifyProfileCoroutine(viewModel: ModifyProfileVM, name: String, cellphone: String, email: String) {
    val token = viewModel.userLiveData.value!!.token
    viewModel.postMessage("正在修改", false)
    val result: ApiResult<*>? = try {
        viewModel.apiService.register(token, name, email, cellphone, System.currentTimeMillis())
    } catch (error: Exception) {
        Log.w("ExceptionUtils", "return null if exception", error)
        null
    }
    if (result == null) {
        viewModel.mirrorData.value = "修改出现异常"
    } else if (result.isFailure) {
        viewModel.mirrorData.value = result.message
    } else {
        val ui = UserSession
        ui.fetchUserInfo(token)
        viewModel.loadingData.value = "修改成功"
    }
}
