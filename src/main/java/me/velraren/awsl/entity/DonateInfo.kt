/*
 * Holds the default content for the premium account offer: a current price and a higher original
 * price, a list of ProFn entries that pair each paid feature with its free-tier limit or a
 * description, and a long introductory notice.
 */
package me.velraren.awsl.entity

import app.model.ProFn

class DonateInfo {
    /**
     * Both prices are plain integers with no unit or currency attached here, 19 against 22.
     */
    var price: Int = 19
    var originPrice: Int = 22
    var fnList = listOf(
        ProFn("无限制壁纸下载", "普通用户每日仅可下载 9 张壁纸"),
        ProFn("壁纸全局搜索", "普通用户仅能搜索到最近的 1000 张壁纸"),
        ProFn("无限制收藏", "普通用户仅能收藏 50 张壁纸"),
        ProFn("用户名修改", "允许自由修改用户名"),
        ProFn("随机源更换", "可使用收藏作为随机壁纸源"),
        ProFn("收藏排行", "可查看近期收藏排行和收藏总榜"),
        ProFn("无限制发现", "普通用户发现页仅展示最近 1000 张壁纸"),
        ProFn("新功能优化体验", "部分功能可优先体验"),
        ProFn("无限可能", "后续更新的高级功能均可使用"),
    )
    var info: String = "「次元壁纸」精心挑选二次元领域壁纸，每一张图均为人工挑选、审核，为您奉上新番、老番，新游、旧游，二次元相关的最美壁纸。\n" +
            "\n" +
            "应用始终保证无广告、无流氓后台、无强制权限申请，严格遵守《Android绿色应用公约》，做一款精致、克制的超高品质 App。\n" +
            "\n" +
            "应用大部分功能均免费使用。为了能够长久持续地运营，针对少量对服务器会造成一定压力的功能，我们采取限制，需要升级为高级账户后方可使用。\n" +
            "如果您觉得应用不错，可按需升级，解锁高级功能，非常感谢您的支持。\n" +
            "\n" +
            "注意：高级账户为增值服务，一经购买，恕不退款、退货。请谨慎思考后再支付。"
}
