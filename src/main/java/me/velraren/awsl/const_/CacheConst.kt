/*
 * Names the cache entries for categories, wallpapers, ranking, user and pro configuration data.
 */
package me.velraren.awsl.const_

object CacheConst {

    // 目录
    const val productCategories = "product-categories"
    // 筛选子壁纸
    const val wallpaperFor = "wallpaper-main-"

    // 推荐壁纸
    const val wallpaperForMain = "wallpaper-main"

    // 排行榜
    const val rankList = "rankList"

    // 用户数据
    const val user = "user"

    // 专业版配置
    const val proConfig = "pro_config"
}
