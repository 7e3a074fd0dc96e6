/*
 * Channel id, title and notification id for the automatic wallpaper-change notification.
 */
package me.velraren.awsl.const_

object NotificationConst {

    const val CHANNEL_ID_AUTO_CHANGE = "autoChange"
    const val NOTIFICATION_TITLE_AUTO_CHANGE = "自动更换壁纸"
    const val NOTIFICATION_ID_AUTO_CHANGE = 1
}
