/*
 * Runs one Alipay payment for the signed-in user and reports each outcome through the view model's
 * LiveData. It checks the session token, asks the pro API for an order, and passes that order to
 * PayTask away from the main thread. Only a successful payment reaches vm.saveOrder; failures end
 * as messages.
 */
package app.donate

import android.app.Activity
import app.wallpaper3.UserSession
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.pro.DonateVM

class DonatePayJob(
    private val vm: DonateVM,
    private val activity: Activity
) {

    suspend fun execute() {
        val data = vm.messageData
        val user = UserSession.userLiveData.value
        if (user == null || user.token.isEmpty()) {
            data.value = "请先登录"
            return
        }
        try {
            vm.postMessage("老板，您来啦~", false)
            val order = vm.proApi.getOrder(user.token)
            if (order.isFailure) {
                // When the failure message contains the activation text, the user info is
                // refreshed and the text goes to resultMessage instead of messageData.
                if (order.message.contains("已激活")) {
                    UserSession.fetchUserInfo(user.token)
                    vm.resultMessage.value = order.message
                } else {
                    data.value = order.message
                }
                return
            }
            val alipay = PayTask(activity)
            // The payment call runs on Dispatchers.IO, so it does not hold the main thread.
            val resultMap = withContext(Dispatchers.IO) { PayOrderCoroutine(alipay, order).pay() }
            // Only status 9000 counts as paid; any other status shows the SDK memo, or a fallback
            // text when the memo is missing or blank.
            if (resultMap["resultStatus"] != "9000") {
                data.value = resultMap["memo"]?.takeIf { it.isNotBlank() } ?: "老板您慢走"
            } else {
                vm.saveOrder(user)
            }
        } catch (ignore: Exception) {
            // Any exception from the order request or the payment becomes this single retry
            // message.
            data.value = "创建订单异常，请重试"
        }
    }
}
