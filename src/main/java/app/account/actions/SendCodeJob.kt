/*
 * Sends a password-reset code, posting a progress message first, then routing failure text to
 * mirrorData and success data to loadingData.
 */
package app.account.actions

import me.velraren.awsl.ui.account.ResetPwdVM

class SendCodeJob(
    val viewModel: ResetPwdVM,
    val account: String
) {

    suspend fun run() {
        try {
            val msg = "正在发送"
            viewModel.postMessage(msg, false)
            val result = viewModel.api.sendResetCode(account)
            if (result.isFailure) {
                viewModel.mirrorData.value = result.message
            } else {
                viewModel.loadingData.value = result.data
            }
        } catch (e: Exception) {
            val msg = "发送失败"
            viewModel.mirrorData.value = msg
        }
    }
}
