package me.velraren.awsl.ui.pro

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import app.donate.DonatePayJob
import app.donate.LoadPayConfigCoroutine
import app.model.ProPlan
import app.model.UserAccount
import app.net.wallpaper.NetworkClients
import app.wallpaper3.UserSession
import androidx.lifecycle.viewModelScope
import com.tencent.mm.opensdk.openapi.IWXAPI
import me.velraren.awsl.net.ProApi
import me.velraren.base.mvvm.BaseVM

class DonateVM : BaseVM() {
  val statusMessage = createMirror<String>(null)
  lateinit var wxapi: IWXAPI
  // the pro plan (price, features) shown on the page
  val planData = createMirror<ProPlan>(null)
  // errors of a payment, and the closing message of one already done (loadingData closes the page)
  val payResult get() = messageData
  val resultMessage get() = loadingData
  val proApi: ProApi = NetworkClients.retrofit
    .baseUrl(me.velraren.awsl.net.ServerConfig.TRADE_URL)
    .build()
    .create(ProApi::class.java)

  init {
    viewModelScope.launch {
      LoadPayConfigCoroutine(this@DonateVM).load(this)
    }
  }

  suspend fun pollProStatus(user: UserAccount) {
    showLoading("支付成功，正在更新状态", false)
    var response = UserSession.fetchUserInfo(user.token)
    var count = 0

    // Polls until the fetched account reports pro; a non-UserAccount response counts as not yet
    // pro.
    while ((response as? UserAccount)?.isPro != true) {
      delay(1_500)
      count += 1
      // Gives up after 4 more fetches, about 6 seconds of delays, and asks for a fresh login
      // instead of failing.
      if (count >= 4) {
        loadingData.value = "激活成功，请重新登录"
        return
      }
      response = UserSession.fetchUserInfo(user.token)
    }
    loadingData.value = "激活成功"
  }

  override fun onCleared() {
    // Unregister only when the API was assigned; reading an unset lateinit property would throw.
    if (::wxapi.isInitialized) {
      wxapi.unregisterApp()
    }
    super.onCleared()
  }

  fun hasWxapi() = ::wxapi.isInitialized

  fun showLoading(message: String, cancelable: Boolean) = postMessage(message, cancelable)

  // Alipay: order, PayTask, then the poll
  fun payOrder(activity: Activity) {
    viewModelScope.launch { DonatePayJob(this@DonateVM, activity).execute() }
  }

  // after a payment reported paid, the server's pro flag is polled
  suspend fun saveOrder(user: UserAccount) = pollProStatus(user)

  suspend fun refreshAfterPay(user: UserAccount) = pollProStatus(user)
}
