package me.velraren.awsl.prefs

import android.content.Context
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.ui.settings.AutoChangeType
import me.velraren.kosp.KoSharePrefs

/**
 * Settings live in the "app.prefs" file through KoSharePrefs delegates; each property's argument
 * is the value read back when its key is absent.
 */
class AppPrefs(context: Context) : KoSharePrefs(context, "app.prefs", true) {

  var preferH2Height by int()

  var agreeDisclaimer by boolean(false)
  var saveTime by long(1560688810200L)

  var blurR16 by boolean(true)
  /**
   * Entries marked encrypt = true are kept apart from the others (through Hawk), so license, update-check and
   * token state can be handled together.
   */
  var isPro by boolean(false, encrypt = true)

  var lastCheckTime by long(0L, encrypt = true)
  var checkTimes by int(99, encrypt = true)
  var ignoreVersion by string()

  var menuTk by boolean(true)
  var drawerTk by boolean(true)
  var drawerSjk by boolean(true)

  var mainPullDown by string("刷新壁纸")
  var loveLongPress by string("取消收藏壁纸")
  var autoH2Mode by boolean(true)
  var loveWhenDoubleTap by boolean(true)

  var currentToken by string(encrypt = true)

  var agreePrivacy by boolean()
  var randomMainSource by string("使用适合主屏壁纸作为随机源")
  var randomLockSource by string("使用适合锁屏壁纸作为随机源")
  var useOriginSize by boolean(false)
  var useGroup by boolean(true)
  var fixSize by boolean(true)

  var gradientColors by string()
  /**
   * Stored as an ordinal, so reordering AutoChangeType entries would remap saved values.
   */
  var autoChangeType by int(AutoChangeType.None.ordinal)
  /**
   * This default is taken when the instance is built, not when the key is read.
   */
  var autoChangeTime by long(System.currentTimeMillis())
  var autoChangeByHours by int(6)
  var autoChangeByDays by int(1)

  var getIllustServer by int(0)

  companion object {
    // Built on first access from the application context, so AwslApp.instance must already be set.
    val default: AppPrefs by lazy {
      AppPrefs(AwslApp.instance)
    }
  }
}
