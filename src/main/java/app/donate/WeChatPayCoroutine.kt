/*
 * Runs one WeChat payment: it checks login, creates the WeChat API once per view model, requests
 * an order and sends it to WeChat. It then suspends until WXPayEntryActivity resumes it, and
 * refreshes after success. Each failure ends as a message in vm.payResult or vm.loadingData.
 */
package app.donate

import me.velraren.awsl.wxapi.PayResultHelper as Analytics
import android.app.Activity
import app.wallpaper3.UserSession
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.coroutines.suspendCoroutine
import me.velraren.awsl.net.ProApi
import me.velraren.awsl.ui.pro.DonateVM
import me.velraren.awsl.wxapi.WXPayEntryActivity

class WeChatPayCoroutine(private val vm: DonateVM, private val activity: Activity) {
    suspend fun pay() {
        val data = vm.payResult
        val user = UserSession.userLiveData.value
        // A missing user or an empty token stops here, before any network call.
        if (user == null || user.token.isEmpty()) { data.value = "请先登录"; return }
        try {
            vm.postMessage("老板，您来啦~", false)

            if (!vm.hasWxapi()) {
                val appId = "YOUR_WECHAT_APP_ID"
                vm.wxapi = WXAPIFactory.createWXAPI(activity, appId)
                vm.wxapi!!.registerApp(appId)
            }

            val url = user.token
            val result = vm.proApi.getWxOrder(url)
            if (result.isFailure) {
                if (result.message.contains("已激活")) {
                    // already activated: refresh the user info instead of paying
                    UserSession.fetchUserInfo(url)
                    vm.loadingData.value = result.message
                } else {
                    data.value = result.message
                }
                // Every failed order request returns here, before any pay request is sent.
                return
            }

            val started = vm.wxapi!!.sendReq((result.data as ProApi.WxOrder).toPayReq())
            // If sendReq returns false, no continuation is stored, so the coroutine does not
            // suspend.
            val error = if (!started) {
                "发起支付失败"
            } else {
                Analytics.report(-778, "")
                // resumed by WXPayEntryActivity with an error message, empty on success
                suspendCoroutine<String> { cont -> WXPayEntryActivity.pendingContinuation = cont }
            }
            if (error.isNotEmpty()) {
                data.value = error
                return
            }
            vm.refreshAfterPay(user)
        } catch (e: Exception) {
            data.value = "异常失败，请稍候再试"
        }
    }
}
