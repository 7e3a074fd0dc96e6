/*
 * Fetches one page of approved uploads for the logged-in user and appends it to vm.items, tracking
 * paging in vm.requestParams. requestedPage is the page being asked for, and page only advances
 * after a non-empty result. A failure rolls requestedPage back to page so the same page can be
 * asked for again.
 */
package upload.request

import android.util.Log
import app.wallpaper3.UserSession
import common.isFailure
import me.velraren.awsl.ui.share.ApproveListVM

class LoadApproveListAction(private val vm: ApproveListVM) {
    suspend operator fun invoke() {
        val token = UserSession.token
        if (token.isEmpty()) {
            vm.messageData.value = "请先登录"
            return
        }
        vm.postMessage("获取已通过壁纸", false)
        val response = try {
            vm.api.getUploadedWallpapers(token, vm.requestParams.requestedPage)
        } catch (e: Exception) {
            Log.w("ExceptionUtils", "return null if exception", e)
            null
        }
        vm.requestParams.let {
            if (response.isFailure()) {
                it.requestedPage = it.page
                vm.messageData.value = response?.message ?: "请求失败"
            } else {
                val data = response?.data
                if (data != null && data.isNotEmpty()) {
                    it.page++
                } else {
                    // An empty page means the list has ended: Int.MAX_VALUE stays above any page,
                    // so LoadMoreApproveAction never starts another load.
                    it.requestedPage = Int.MAX_VALUE
                }
                // A successful response with null data adds nothing here.
                vm.items.value = vm.items.value.orEmpty() + data.orEmpty()
            }
        }
    }
}
