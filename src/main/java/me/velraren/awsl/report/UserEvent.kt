/*
 * Builds named analytics events, each with a map of string values, and hands them to report.
 * Callers use the specific helpers, so event names and keys stay fixed in one place.
 */
package me.velraren.awsl.report

import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.velraren.awsl.app.AwslApp
import me.velraren.ext.isPkgInstalled

object UserEvent {
    /**
     * The map defaults to empty, so an event can be reported without any properties.
     */
    fun report(event: String, map: Map<String, Any> = mapOf()) {
    }

    /**
     * Checks at call time whether four apps are installed and records each as "true" or "false".
     * The WeChat check goes through the WeChat SDK rather than a package lookup.
     */
    fun reportClickProduct() {
        report("click_product", mapOf(
                "is_tb_installed" to isPkgInstalled(AwslApp.ctx, "com.taobao.taobao").toString(),
                "is_wx_installed" to WXAPIFactory.createWXAPI(AwslApp.ctx, "YOUR_WX_APP_ID").isWXAppInstalled.toString(),
                "is_pdd_installed" to isPkgInstalled(AwslApp.ctx, "com.xunmeng.pinduoduo").toString(),
                "is_qq_installed" to isPkgInstalled(AwslApp.ctx, "com.tencent.mobileqq").toString()
        ))
    }

    fun reportGotoProductDetailFail(shopType: String, reason: String) {
        report("goto_product_detail_fail", mapOf(
                "shop_type" to shopType,
                "reason" to reason
        ))
    }

    fun reportSearchWallpaper(keyword: String) {
        report("search_wallpaper", mapOf(
                "keyword" to keyword
        ))
    }

    fun reportSearchProduct(keyword: String) {
        report("search_product", mapOf(
                "keyword" to keyword
        ))
    }

    fun reportProductTab(tab: String) {
        report("product_tab", mapOf("tab_name" to tab))
    }

    /**
     * The Boolean is stored as the string "true" or "false" under "result".
     */
    fun reportStartSjk(from: String, success: Boolean) {
        report("start_sjk_miniprogram", mapOf("from" to from, "result" to success.toString()))
    }
}
