/*
 * Posts a progress message and calls resetPassword, then writes the failure message to mirrorData
 * or a success text to loadingData; any thrown Exception becomes a generic failure message.
 */
package app.account.actions

import me.velraren.awsl.ui.account.ResetPwdVM

suspend fun ResetPasswordCoroutine(
    vm: ResetPwdVM,
    account: String,
    code: String,
    password: String
) {
    val messageData = vm.mirrorData
    
    try {
        vm.postMessage("正在重置", false)
        
        // A code that is not an integer, such as "12a4", is sent as 0.
        val result = vm.api.resetPassword(account, code.toIntOrNull() ?: 0, password)
        
        if (result.isFailure) {
            messageData.value = result.message
        } else {
            vm.loadingData.value = "重置成功"
        }
    } catch (e: Exception) {
        messageData.value = "重置失败"
    }
}
