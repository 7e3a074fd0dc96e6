/*
 * Drives the password-verification screen. It inflates the binding, shows loading state from
 * VerifyVM through LiveDataObserver tagged 4, and sends throttled commit clicks to ActionLambda
 * tagged 1, which receives the binding and this activity.
 */
package me.velraren.awsl.ui.account

import android.os.Bundle
import app.account.actions.ActionLambda
import viewmodel.lazyViewModel
import app.ui.actions.LiveDataObserver
import app.ui.throttleClicks
import me.velraren.awsl.databinding.VerifyActivityBinding
import me.velraren.base.BaseActivity

class VerifyActivity : BaseActivity() {
    lateinit var binding: VerifyActivityBinding
    val viewModel by lazyViewModel(VerifyVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VerifyActivityBinding.inflate(layoutInflater).let {
            binding = it
            setContentView(it.root)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.loadingData.observe(this, LiveDataObserver(this, 4))

        binding.commitBtn.throttleClicks(ActionLambda(1, binding, this))
    }

}
