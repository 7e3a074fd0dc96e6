/*
 * Declares Retrofit suspend endpoints that fetch the pro plan configuration and create orders for
 * a token, plus the order payload model. The WxOrder returned by getWxOrder is turned into the
 * SDK's PayReq through toPayReq.
 */
package me.velraren.awsl.net

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import api.ApiResult
import app.model.ProPlan
import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelpay.PayReq

interface ProApi {

  @GET("pro/config")
  suspend fun getConfig(): ProPlan

  @GET("pro/order")
  @Headers("sign: <Header Stub>")
  suspend fun getOrder(
    @Query("token")
    token: String
  ): ApiResult<String>

  @GET("pro/wxorder")
  @Headers("sign: <Header Stub>")
  suspend fun getWxOrder(
    @Query("token")
    token: String
  ): ApiResult<WxOrder>


  @Keep class WxOrder {

    // No field is assigned in code, so the values come only from deserialization; @Keep stops
    // shrinking from renaming them, and a missing field keeps its empty or zero default.
    private val appId: String = ""

    private val partnerId: String = ""

    private val prepayId: String = ""

    private val packageValue: String = ""

    private val nonceStr: String = ""

    private var timestamp: Int = 0

    private val sign: String = ""

    // Copies each field one-to-one; timestamp is the only field converted, going from Int to its
    // decimal string.
    fun toPayReq(): PayReq {
      return PayReq().apply {
        this.appId = this@WxOrder.appId
        this.partnerId = this@WxOrder.partnerId
        this.prepayId = this@WxOrder.prepayId
        this.packageValue = this@WxOrder.packageValue
        this.nonceStr = this@WxOrder.nonceStr
        this.timeStamp = this@WxOrder.timestamp.toString()
        this.sign = this@WxOrder.sign
      }
    }
  }
}
