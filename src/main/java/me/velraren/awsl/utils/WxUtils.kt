/*
 * Starts a WeChat mini program through the OpenSDK by building a WXLaunchMiniProgram request for
 * the release build and sending it through an IWXAPI. The shorter overloads fill in a fixed app
 * id, mini program id and page path.
 */
package me.velraren.awsl.utils

import android.content.Context

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.velraren.awsl.repo.UserCenter

fun Context.startMiniProgram(
    appId: String,
    miniId: String,
    path: String
): Boolean {
    val req = WXLaunchMiniProgram.Req()
    req.userName = miniId // 填写小程序的原始id
    req.path = path                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版

    // Creates a new IWXAPI for each call. sendReq's return value is passed back as the result.
    val api: IWXAPI = WXAPIFactory.createWXAPI(this, appId)
    return api.sendReq(req)
}

fun Context.startMiniProgram(
    miniId: String,
    path: String
) = startMiniProgram("YOUR_WECHAT_APP_ID", miniId, path)

fun Context.startShoujikeMiniProgram(): Boolean {
    return startMiniProgram(
        "YOUR_SHOUJIKE_MINI_PROGRAM_ID",
        "pages/index/index?scene=6354bcf5f808ea0001cb2321"
    )
}

fun Context.startBilibiliProgram(): Boolean {
    // With no logged-in user, uid is empty and the query ends in "uid=".
    val uid = UserCenter.user.value?.id ?: ""
    return startMiniProgram(
        "YOUR_BILIBILI_MINI_PROGRAM_ID",
        "pages/home?merid=3089&pt=many&proid=10&uid=$uid"
    )
}
