/*
 * Builds the login screen from a view binding, wires its text views to throttled click handlers
 * and observes the view model's login result. Register and login share one ClickHandler type over
 * the same email and phone inputs, told apart only by the int passed in. onCreate must run first,
 * because binding is lateinit and onBackPressed reads it.
 */
package me.velraren.awsl.ui.account

import app.account.actions.ClickHandler
import app.account.actions.LoginClickHandler
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.lifecycle.LambdaDispatcher
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.base.BaseActivity
import app.ui.actions.LiveDataObserver
import app.ui.setTouchFeedback
import app.ui.throttleClicks
import viewmodel.ViewModelHelper

class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginActivityBinding
    /**
     * Created lazily on first access, which happens in onCreate when the result observer is
     * attached.
     */
    val viewModel: LoginVM by ViewModelHelper.lazyViewModel(this, LoginVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.loginTv.setTouchFeedback(true)
        binding.registerTv.setTouchFeedback(true)

        // The int argument selects which action the shared handler performs
        val inputs = arrayOf<TextView>(binding.emailInput, binding.phoneInput)
        binding.registerTv.throttleClicks(ClickHandler(inputs, binding, this, 0))
        binding.loginTv.throttleClicks(ClickHandler(inputs, binding, this, 1))

        binding.resetPwdTv.throttleClicks(LoginClickHandler(this, 0))
        binding.privacyTv.throttleClicks(LoginClickHandler(this, 1))
        binding.agreementTv.throttleClicks { LambdaDispatcher(5)(it) }

        viewModel.loginResult.observe(this, LiveDataObserver(this, 2))
    }

    override fun onBackPressed() {
        // Back leaves the screen only while loginTv is visible; otherwise it fires whatever click
        // handling is attached to loginTv and keeps the activity open.
        if (binding.loginTv.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            binding.loginTv.performClick()
        }
    }
}
