/*
 * Builds a WeChat mini-program launch request with a fixed user name, page path and type, then
 * sends it through the WeChat OpenSDK.
 */
package app.net.wallpaper

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal object MiniProgramLauncher {
    fun openMiniProgram(context: Context): Boolean {
        val req = WXLaunchMiniProgram.Req().apply {
            userName = "YOUR_MINI_PROGRAM_ID"
            path = "pages/index/index?scene=6354bcf5f808ea0001cb2321"
            miniprogramType = 0
        }
        // The result is sendReq's boolean, not whether the mini program actually opened.
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").sendReq(req)
    }
}
