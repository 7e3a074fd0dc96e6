/*
 * Fetches the user's whole upload list in one request through vm.stateFlow and replaces
 * vm.listData with it. A missing token, a thrown exception or a failed response posts a message
 * instead.
 */
package upload.request

import android.util.Log
import app.wallpaper3.UserSession
import common.isFailure
import me.velraren.awsl.ui.share.UploadListVM

class LoadUploadListAction(private val vm: UploadListVM) {
    suspend operator fun invoke() {
        val token = UserSession.token
        if (token.isEmpty()) {
            vm.messageData.value = "请先登录"
            return
        }
        vm.postMessage("获取上传列表", false)
        val response = try {
            vm.stateFlow.getUploads(token)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            // An exception yields null, which goes to the same isFailure check as a failed
            // response.
            null
        }
        if (response.isFailure()) {
            vm.messageData.value = response?.message ?: "请求失败"
        } else {
            vm.listData.value = response!!.data
        }
    }
}
