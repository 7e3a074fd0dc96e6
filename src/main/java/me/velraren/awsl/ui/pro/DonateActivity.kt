/*
 * Runs the donation page: it fills a divided list of plan options, hands the two pay buttons to
 * throttled click handlers, and reacts to the view model's streams by showing status toasts and
 * closing the page. ensureLoggedIn reports whether a session exists and opens the login screen
 * when none does.
 */
package me.velraren.awsl.ui.pro

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import app.account.actions.ActionLambda
import app.donate.DonateClickHandler
import app.donate.DonateOptionAdapter
import app.ui.actions.LiveDataObserver
import app.ui.throttleClicks
import app.wallpaper3.UserSession
import viewmodel.lazyViewModel
import me.velraren.awsl.databinding.DonateActivityBinding
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.base.BaseActivity

class DonateActivity : BaseActivity() {
  val viewModel by lazyViewModel<DonateVM>()
  lateinit var binding: DonateActivityBinding
  val adapter: DonateOptionAdapter = DonateOptionAdapter().apply { items = emptyList() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DonateActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(
      DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    )
    binding.alipayBtn.throttleClicks(DonateClickHandler(this, 1))
    binding.wechatBtn.throttleClicks(DonateClickHandler(this, 2))
    UserSession.userLiveData.observe(this, LiveDataObserver(binding, 6))
    viewModel.planData.observe(this) { ActionLambda(5, binding, this)(it) }
    viewModel.statusMessage
      .observe(this) { message ->
        if (message.isNullOrEmpty()) {
          return@observe
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
      }
    // The page closes on any loadingData value, and the text itself is ignored. This includes both
    // results of the view model's pro-status poll.
    viewModel.loadingData.observe(this) { finish() }
  }

  fun ensureLoggedIn(): Boolean {
    // A null user counts as logged out, so this returns false after opening login.
    if (UserSession.userLiveData.value == null) {
      startActivity(Intent(this, LoginActivity::class.java))
      Toast.makeText(
        this,
        "为避免激活状态丢失，请先注册登录",
        Toast.LENGTH_SHORT
      ).show()
      return false
    }
    return true
  }
}
