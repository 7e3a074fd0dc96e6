/*
 * Receives WeChat pay results. Each incoming intent, whether from onCreate or onNewIntent, goes
 * through handleWxIntent to the SDK, which calls onResp here. Outcomes reach
 * PayResultHelper.report, with -777 when the intent is not handled or the response is null. onResp
 * always finishes the activity.
 */
package me.velraren.awsl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.coroutines.Continuation

class WXPayEntryActivity : Activity(), IWXAPIEventHandler{
    /**
     * Set in onCreate. handleWxIntent reads it, so that method must not run before onCreate.
     */
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        handleWxIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would still return the first intent, and handleWxIntent
        // would handle that one again.
        setIntent(intent)
        handleWxIntent()
    }

    fun handleWxIntent() {
        // 确保 errStr extra 存在后再交给 SDK 处理
        if (intent.getStringExtra("_wxapi_baseresp_errstr") == null) {
            intent.putExtra("_wxapi_baseresp_errstr", "")
        }
        val handled = api.handleIntent(intent, this)
        if (!handled) {
            PayResultHelper.report(-777, "支付回调处理失败")
        }
    }

    override fun onReq(req: BaseReq?) {
        req.toString()
    }

    override fun onResp(resp: BaseResp?) {
        try {
            if (resp == null) {
                PayResultHelper.report(-777, "")
                return
            }
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                val errCode = resp.errCode
                val errStr = resp.errStr
                PayResultHelper.report(errCode, errStr)
            }
        } finally {
            finish()
        }
    }

    companion object {
        /**
         * As a companion field, this holds one value shared by all instances, and it outlives any
         * single activity.
         */
        var pendingContinuation: Continuation<String>? = null
    }
}
