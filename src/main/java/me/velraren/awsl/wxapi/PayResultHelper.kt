/*
 * Resumes the pending pay coroutine with the text for the outcome.
 */
package me.velraren.awsl.wxapi

import kotlin.coroutines.resume

/**
 * Hands a WeChat pay result to the payment waiting in WXPayEntryActivity.pendingContinuation
 * (WeChatPayCoroutine), once: an empty text for errCode 0 (paid), else the error text. -777 is a
 * callback that could not be handled, -778 a new payment releasing an earlier wait.
 */
object PayResultHelper {
    fun report(errCode: Int, errStr: String?) {
        val continuation = WXPayEntryActivity.pendingContinuation ?: return
        WXPayEntryActivity.pendingContinuation = null
        // The continuation is cleared before resuming, so a repeated report finds none and returns
        // instead of resuming twice. A failure with a null or empty errStr gets a fallback text
        // that includes the code.
        continuation.resume(if (errCode == 0) "" else errStr?.takeIf { it.isNotEmpty() } ?: "支付失败($errCode)")
    }
}
