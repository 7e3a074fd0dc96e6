/*
 * Receives WeChat open SDK callbacks: onCreate passes the launching intent to the SDK, which calls
 * onReq or onResp on this activity. An intent the SDK does not handle is reported to CrashReport
 * as a caught exception, and the activity closes. A mini program launch response closes it as
 * well.
 */
package me.velraren.awsl.wxapi

import android.app.Activity
import android.os.Bundle

import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.Objects

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isHandle = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
        if (isHandle.not()) {
            CrashReport.postCatchedException(Throwable("微信处理失败"))
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        Objects.toString(req)
    }

    override fun onResp(resp: BaseResp?) {
        // Null responses, and types other than a mini program launch, return without finishing the
        // activity.
        if (resp == null) return
        resp.toString()
        when (resp.type) {
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {

                val payResp = resp
                if (payResp is WXLaunchMiniProgram.Resp) {
                    // nothing is read from the mini program response
                }
                finish()
            }
        }
    }
}
