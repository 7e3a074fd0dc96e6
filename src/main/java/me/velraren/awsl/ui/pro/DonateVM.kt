package me.velraren.awsl.ui.pro

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
  // the pro plan (price, features) shown on the page
  val planData = createMirror<ProPlan>(null)
  var wxapi: IWXAPI? = null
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
    postMessage("支付成功，正在更新状态", false)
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
    // Unregister only when the API was assigned.
    wxapi?.unregisterApp()
    super.onCleared()
  }
}
