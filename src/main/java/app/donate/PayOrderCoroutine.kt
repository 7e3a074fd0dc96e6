/*
 * Hands the order string in response.data to the payment SDK's payV2 and returns its result map.
 */
package app.donate

import api.ApiResult
import com.alipay.sdk.app.PayTask

class PayOrderCoroutine(private val payTask: PayTask, private val response: ApiResult<String>) {
    fun pay(): Map<String, String> {
        return payTask.payV2(response.data as String, true)
    }
}
