/*
 * Exposes app settings as properties delegated to PrefStore's typed pref helpers. Some of these
 * properties have explicit defaults, and some are marked encrypted. The companion lazily builds
 * one shared store from the application instance, so callers read and write settings by plain
 * property access.
 */
package app.settings

import android.content.Context
import app.prefs.PrefStore
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.ui.settings.AutoChangeType

class SettingsStore(context: Context) : PrefStore(context) {
    var preferH2Height: Int by intPref()
    var agreeDisclaimer: Boolean by booleanPref(false)
    var saveTime: Long by longPref(1560688810200L)
    var blurR16: Boolean by booleanPref(true)

    /**
     * isPro, lastCheckTime, checkTimes and currentToken pass encrypted = true. The other
     * properties here do not.
     */
    var isPro: Boolean by booleanPref(false, encrypted = true)
    var lastCheckTime: Long by longPref(0L, encrypted = true)
    var checkTimes: Int by intPref(99, encrypted = true)
    var ignoreVersion: String? by stringPref()

    var menuTk: Boolean by booleanPref(true)
    var drawerTk: Boolean by booleanPref(true)
    var drawerSjk: Boolean by booleanPref(true)

    /**
     * The default is a display label, so this property stores the chosen option's text rather than
     * a code.
     */
    var mainPullDown: String by stringPref("刷新壁纸")
    var loveLongPress: String by stringPref("取消收藏壁纸")
    var autoH2Mode: Boolean by booleanPref(true)
    var loveWhenDoubleTap: Boolean by booleanPref(true)

    var currentToken: String by stringPref(encrypted = true)
    var agreePrivacy: Boolean by booleanPref()

    var randomMainSource: String by stringPref("使用适合主屏壁纸作为随机源")
    var randomLockSource: String by stringPref("使用适合锁屏壁纸作为随机源")

    var useOriginSize: Boolean by booleanPref(false)
    var useGroup: Boolean by booleanPref(true)
    var fixSize: Boolean by booleanPref(true)
    var gradientColors: String by stringPref()

    /**
     * The ordinal is stored, not the name. Reordering AutoChangeType changes what saved values
     * mean.
     */
    var autoChangeType: Int by intPref(AutoChangeType.None.ordinal)
    /**
     * The default is evaluated when the store is constructed, so an unset value reads as that
     * instance's creation time.
     */
    var autoChangeTime: Long by longPref(System.currentTimeMillis())
    var autoChangeByHours: Int by intPref(6)
    var autoChangeByDays: Int by intPref(1)

    var getIllustServer: Int by intPref(0)

    companion object {
        // lazy's default synchronized mode makes concurrent first reads share one store.
        // AwslApp.instance must already be set when instance is first read.
        val settingLazy: Lazy<SettingsStore> = lazy { SettingsStore(AwslApp.instance) }

        val instance get() = settingLazy.value
    }
}
