/*
 * Drives a login screen's send-code button during a countdown: kind 0 disables and dims the button
 * and shows 5s, and any other kind relabels it from a Long tick value.
 */
package app.account.actions

import me.velraren.awsl.databinding.LoginActivityBinding

/**
 * 倒计时回调
 * 
 * kind 值说明：
 * 0 - 开始倒计时
 * 其他 - 倒计时更新
 */
class CountdownCallback(
    private val binding: LoginActivityBinding,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                // 开始倒计时
                binding.btnSendCode.apply {
                    text = "5s"
                    isEnabled = false
                    alpha = 0.3f
                }
            }
            
            else -> {
                binding.btnSendCode.apply {
                    val stableLong = data as Long
                    // A tick of 0 shows 4s and a tick of 4 shows 0s; data that is not a Long
                    // throws ClassCastException.
                    text = "${4 - stableLong}s"
                }
            }
        }
    }
}
