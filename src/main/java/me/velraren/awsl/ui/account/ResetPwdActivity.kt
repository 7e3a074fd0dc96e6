/*
 * Drives the password-reset screen. It inflates the view binding, routes throttled clicks on the
 * send and reset buttons to ResetPwdClickListener (tagged 0 and 1), and keeps the reset button's
 * enabled state in step with three text fields. It also observes the view model's mirrorData and
 * loadingData through ResetPwdObserver. The binding must be assigned before any listener is wired,
 * since each listener receives it.
 */
package me.velraren.awsl.ui.account

import android.os.Bundle
import app.account.actions.ResetPwdClickListener
import app.account.actions.ResetPwdObserver
import viewmodel.lazyViewModel
import app.ui.fadeTo
import app.ui.throttleClicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.velraren.awsl.databinding.ResetPwdActivityBinding
import me.velraren.base.BaseActivity

class ResetPwdActivity : BaseActivity() {
    lateinit var binding: ResetPwdActivityBinding
    val viewModel by lazyViewModel(ResetPwdVM::class)
    var disposable: Disposable? = null
    private val textDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned here, before any line below reads it; a lateinit read before
        // assignment would throw.
        ResetPwdActivityBinding.inflate(layoutInflater).let {
            binding = it
            setContentView(it.root)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.sendTv.throttleClicks(ResetPwdClickListener(binding, this, 0))
        // Each field re-checks the reset state on every edit; the subscriptions are tied to this
        // activity and are disposed when it is destroyed.
        binding.receiverEt.afterTextChangeEvents().subscribe { updateResetState() }
            .let(textDisposables::add)
        binding.codeEt.afterTextChangeEvents().subscribe { updateResetState() }
            .let(textDisposables::add)
        binding.passwordEt.afterTextChangeEvents().subscribe { updateResetState() }
            .let(textDisposables::add)

        binding.resetTv.throttleClicks(ResetPwdClickListener(binding, this, 1))

        viewModel.mirrorData.observe(this, ResetPwdObserver(this, 0))
        viewModel.loadingData.observe(this, ResetPwdObserver(this, 1))
    }

    override fun onDestroy() {
        // Disposing the composite cancels all three text subscriptions at once; anything added to
        // it afterwards is disposed immediately.
        textDisposables.dispose()
        super.onDestroy()
    }

    // The reset button is only enabled once receiver, code and password are all filled in
    fun updateResetState() {
        // isNotBlank means a field holding only spaces still counts as empty and keeps the button
        // disabled.
        val resetState = binding.receiverEt.text.isNotBlank() &&
            binding.codeEt.text.isNotBlank() &&
            binding.passwordEt.text.isNotBlank()
        binding.resetTv.apply {
            // The button is updated only when the state flips. For example, typing more into
            // already-filled fields keeps resetState true, so fadeTo is not called again on every
            // keystroke.
            if (isEnabled != resetState) {
                isEnabled = resetState
                fadeTo(if (resetState) 1.0f else 0.2f)
            }
        }
    }

    /**
     * Puts the send button back into a clickable, fully opaque state with a resend label.
     */
    fun enableResend() {
        binding.sendTv.apply {
            text = "重新获取"
            isEnabled = true
            fadeTo(1.0f)
        }
    }
}
