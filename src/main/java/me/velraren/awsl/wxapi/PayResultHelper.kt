package me.velraren.awsl.wxapi

import kotlin.coroutines.resume

/**
 * Hands a WeChat pay result (errCode, errStr) to the payment waiting in
 * WXPayEntryActivity.pendingContinuation (WeChatPayCoroutine), once: errCode 0 is success, -777 a
 * callback that could not be handled, -778 a new payment releasing an earlier wait.
 */
object PayResultHelper {
    fun report(errCode: Int, errStr: String?) {
        val continuation = WXPayEntryActivity.pendingContinuation ?: return
        WXPayEntryActivity.pendingContinuation = null
        continuation.resume(errCode to (errStr ?: ""))
    }
}
