/*
 * Handles clicks on the reset-password screen. With kind 0 it checks the account field, and for a
 * phone or email it disables and fades the send button, starts a 60-second ticker held in
 * activity.disposable and asks the view model to send a code. With any other kind it reads the
 * three fields and asks the view model to reset the password.
 */
package app.account.actions

import android.view.View
import android.widget.Toast
import app.listeners.ActionDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import me.velraren.awsl.databinding.ResetPwdActivityBinding
import me.velraren.awsl.ui.account.ResetPwdActivity
import app.wallpaper3.DispatchFunction1
import util.InputPatterns
import app.ui.fadeTo
import java.util.concurrent.TimeUnit

/**
 * 重置密码点击监听器
 * 
 * kind 值说明：
 * 0 - 发送验证码
 * 其他 - 重置密码
 */
class ResetPwdClickListener(
    private val binding: ResetPwdActivityBinding,
    private val activity: ResetPwdActivity,
    private val kind: Int
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when (kind) {
            // 0: 发送验证码
            0 -> {
                val input = binding.et1.text.toString().trim()
                if (InputPatterns.phone.matches(input) || InputPatterns.email.matches(input)) {
                    binding.sendTv.apply {
                        isEnabled = false
                        fadeTo(0.2f)
                    }
                    // Emits 0 through 59, one per second, starting at once. Each tick goes on the
                    // main thread to ActionDispatcher with 8, and completion goes to
                    // ActionDispatcher with 7.
                    activity.disposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(ActionDispatcher(activity, 7))
                        .subscribe(ActionDispatcher(DispatchFunction1(binding, 1), 8))
                    // The send button was disabled above, so further taps during the countdown do
                    // not reach this call.
                    activity.viewModel.sendCode(input)
                } else {
                    Toast.makeText(activity, "邮箱或手机号格式不正确", Toast.LENGTH_SHORT).show()
                }
            }
            
            // 其他: 重置密码
            else -> {
                val account = binding.et1.text.toString().trim()
                val code = binding.et2.text.toString().trim()
                val password = binding.et3.text.toString().trim()
                // No checks are made here; the fields are passed as trimmed text, empty ones
                // included.
                activity.viewModel.resetPassword(account, code, password)
            }
        }
    }
}
