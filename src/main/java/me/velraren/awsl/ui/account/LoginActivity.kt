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
import ui.setTouchFeedback
import ui.throttleClicks
import viewmodel.ViewModelHelper

/**
 * Hosts both login and register in one screen; shared click handlers receive the binding and the
 * inputs array to act on the fields.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginActivityBinding
    private val viewModel: LoginVM by ViewModelHelper.lazyViewModel(this, LoginVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTouchFeedback(binding.loginTv, true)
        setTouchFeedback(binding.registerTv, true)

        // The int argument selects which action the shared handler performs
        val inputs = arrayOf<TextView>(binding.passwordInput, binding.usernameInput, binding.emailInput)
        // Register and login share one handler type and one inputs array; only the final int
        // differs, so reordering or renumbering changes the action.
        throttleClicks(binding.registerTv, ClickHandler(inputs, binding, this, 0))
        throttleClicks(binding.loginTv, ClickHandler(inputs, binding, this, 1))

        throttleClicks(binding.resetPwdTv, LoginClickHandler(this, 0))
        throttleClicks(binding.privacyTv, LoginClickHandler(this, 1))
        throttleClicks(binding.agreementTv, LambdaDispatcher(5))

        // Observer registered with this activity as owner, so results stop arriving after
        // destruction.
        viewModel.loginResult.observe(this, LiveDataObserver(this, 2))
    }

    override fun onBackPressed() {
        // loginTv hidden means another mode is showing; clicking it switches back to login instead
        // of closing the screen.
        if (binding.loginTv.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            binding.loginTv.performClick()
        }
    }
}
