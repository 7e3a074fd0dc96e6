/*
 * Checks the current draft and uploads it together with its image file, then resets the form on
 * success. The multipart file part is built on Dispatchers.IO before vm.formFlow.upload is called.
 * On success, loadingData shows a completion message and statusData gets a fresh WallpaperDraft,
 * which clears the form.
 */
package upload.request

import android.util.Log
import app.model.WallpaperDraft
import app.ui.FilePartBuilder
import app.wallpaper3.UserSession
import common.isFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.share.UploadVM
import java.io.File

class SubmitUploadAction(
    private val vm: UploadVM,
    private val bitmapFile: File,
) {
    suspend operator fun invoke() {
        val token = UserSession.token
        if (token.isEmpty()) {
            vm.messageData.value = "请先登录"
            return
        }
        val draft = vm.statusData.value ?: return
        // Both bounds must hold: a 1920×1080 draft is rejected because its height of 1080 is under
        // 1700.
        if (draft.width < 1300 || draft.height < 1700) {
            vm.messageData.value = "壁纸分辨率过低，请重新选择"
            return
        }
        vm.postMessage("正在提交", false)
        val response = try {
            vm.formFlow.upload(
                token,
                draft,
                withContext(Dispatchers.IO) {
                    FilePartBuilder(bitmapFile).build()
                }
            )
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        }
        if (response.isFailure()) {
            vm.messageData.value = response?.message ?: "请求失败"
        } else {
            vm.loadingData.value = "提交成功"
            vm.statusData.value = WallpaperDraft()
        }
    }
}
