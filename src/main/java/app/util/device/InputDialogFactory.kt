/*
 * Gathers device helpers around a few shared paths. System properties are read by reflection, and
 * that read feeds ROM detection, which fills romName on its first successful run and reuses it
 * later. Wallpaper shortcuts are pinned by building a ShortcutInfo that opens SetWallpaperActivity
 * with a flag and then asking ShortcutManager to pin it. Input dialogs are found again by a fixed
 * fragment tag and refilled, so they are reused. TLS protocol names are mapped to OkHttp enums.
 */
package app.util.device

import okhttp3.TlsVersion
import api.ApiResult
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.util.Locale
import me.velraren.awsl.R
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity
import me.velraren.dialog.InputDialog

object InputDialogFactory {

    /**
     * An empty value means the ROM is not yet detected. If the final fallback Build.DISPLAY is
     * itself empty, detection runs again on the next call.
     */
    var romName = ""

    /**
     * Calls the hidden SystemProperties.get(String) by reflection. Any failure, including a null
     * result cast to String, yields an empty string.
     */
    fun getSystemProperty(propName: String): String = try {
        val spClz = Class.forName("android.os.SystemProperties")
        val method = spClz.getMethod("get", String::class.java)
        method.invoke(null, propName) as String
    } catch (e: Exception) {
        ""
    }

    fun addWallpaperShortcut(context: Context, flag: Int) {
        // Flag 1 labels the shortcut random wallpaper, 2 random lock screen, and any other value
        // both.
        val name = when (flag) {
            1 -> "随机壁纸"
            2 -> "随机锁屏"
            else -> "随机壁纸+锁屏"
        }
        val info = buildShortcutInfo(context, name, flag)
        // 创建快捷方式
        val sm = context.getSystemService(ShortcutManager::class.java) ?: return
        if (!sm.isRequestPinShortcutSupported) {
            Toast.makeText(context, "当前系统不支持创建桌面快捷方式", Toast.LENGTH_SHORT).show()
            return
        }

        // This intent becomes the callback that is sent once the user pins the shortcut. A null
        // result stops the request.
        val shortcutInfo = sm.createShortcutResultIntent(info)
        if (shortcutInfo == null) {
            Toast.makeText(context, "创建桌面快捷方式失败", Toast.LENGTH_SHORT).show()
            return
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls share one PendingIntent and
        // replace its extras. A false result means the pin request could not be made.
        val success = sm.requestPinShortcut(info, PendingIntent.getBroadcast(context, 0, shortcutInfo, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).intentSender)
        if (!success) {
            Toast.makeText(context, "创建桌面快捷方式失败，请检查是否授权", Toast.LENGTH_SHORT).show()
        }
    }

    fun buildShortcutInfo(context: Context, shortLabel: String, flag: Int): ShortcutInfo {
        // Labels are cut to 10 characters, but the full label is the shortcut id, so each flag
        // gets its own id. For example, the 7-character both label stays whole.
        val shortcutName = shortLabel.take(10)
        val shortcutIntent = Intent(context, SetWallpaperActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The chosen flag goes with the launch intent under the key extra.setFlag.
            putExtra("extra.setFlag", flag)
        }
        return ShortcutInfo.Builder(context, shortLabel)
            .setIntent(shortcutIntent)
            .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
            .setShortLabel(shortcutName)
            .setLongLabel(shortcutName)
            .build()
    }





    /**
     * api suspend返回是否未拿到成功的响应结果
     */
    fun isNotReady(api: ApiResult<*>?): Boolean {
        // Returns true for a null result or one that is not a success.
        return !(api != null && api.isSuccess())
    }


    /**
     * On first use, checks ROM markers in order: EMUI, MIUI, OPPO, VIVO, Smartisan, Flyme, VIBE
     * UI, H2OS, QIHU, then falls back to Build.DISPLAY. For example, a device with a non-empty
     * EMUI property caches "EMUI", and every call then returns false.
     */
    fun isMiui(): Boolean {
        if (TextUtils.isEmpty(romName)) {
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                romName = "EMUI"
            } else {
                val miui1 = getSystemProperty("ro.miui.ui.version.name")
                val miui2 = getSystemProperty("ro.miui.ui.version.code")
                val miui3 = getSystemProperty("ro.miui.internal.storage")
                // A non-empty value in any one of the three MIUI properties is enough to mark the
                // ROM as MIUI.
                if (TextUtils.isEmpty(miui1) && TextUtils.isEmpty(miui2) && TextUtils.isEmpty(miui3)) {
                    val opporom = getSystemProperty("ro.rom.different.version")
                    val oppor1 = getSystemProperty("ro.build.version.opporom")
                    if (TextUtils.isEmpty(opporom) && TextUtils.isEmpty(oppor1)) {
                        val vivo1 = getSystemProperty("ro.vivo.os.version")
                        val vivo2 = getSystemProperty("ro.vivo.os.name")
                        if (TextUtils.isEmpty(vivo1) && TextUtils.isEmpty(vivo2)) {
                            if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
                                romName = "SMARTISAN"
                            } else {
                                val flyme1 = Build.DISPLAY
                                // Flyme is detected by the display string containing FLYME in any
                                // letter case.
                                if (!TextUtils.isEmpty(flyme1) && flyme1.uppercase(Locale.getDefault()).contains("FLYME")) {
                                    romName = "FLYME"
                                } else if (!TextUtils.isEmpty(getSystemProperty("ro.lenovo.lvp.version"))) {
                                    romName = "VIBEUI"
                                } else if (!TextUtils.isEmpty(getSystemProperty("ro.rom.version"))) {
                                    romName = "H2OS"
                                } else {
                                    val manu = Build.MANUFACTURER.uppercase(Locale.getDefault())
                                    if (!TextUtils.isEmpty(manu) && manu.equals(
                                            "QIHU",
                                            ignoreCase = true
                                        )
                                    ) {
                                        romName = "QIHU"
                                    } else {
                                        romName = Build.DISPLAY
                                    }
                                }
                            }
                        } else {
                            romName = "VIVO"
                        }
                    } else {
                        romName = "OPPO"
                    }
                } else {
                    romName = "MIUI"
                }
            }
        }
        return "MIUI" == romName
    }

    fun showInputDialog(title: String, hint: String, confirm: String, fm: FragmentManager): InputDialog {
        // A fragment under the tag that is not an InputDialog casts to null, so a new dialog is
        // made.
        val dialog = fm.findFragmentByTag("inputDialog") as? InputDialog ?: InputDialog()
        val arguments = (dialog.arguments ?: Bundle()).apply {
            putString("title", title)
            putString("hint", hint)
            // The content is cleared on every show, so reused dialogs never keep earlier input.
            putString("content", "")
            putString("confirm", confirm)
        }
        dialog.arguments = arguments
        // A dialog that is already added gets refresh() after its arguments are replaced.
        if (dialog.isAdded) {
            dialog.refresh()
        }
        if (dialog.isAdded) {
            // commitAllowingStateLoss lets the show go through even after the manager has saved
            // state, at the cost of losing it on restore.
            fm.beginTransaction().show(dialog).commitAllowingStateLoss()
        } else {
            dialog.show(fm, "inputDialog")
        }
        return dialog
    }


    /**
     * The name fills the title ("新增" plus name) and the hint ("请输入" plus name), with "确定" as the
     * confirm text.
     */
    fun showNameInputDialog(fm: FragmentManager, name: String) = showInputDialog("新增$name", "请输入$name", "确定", fm)

    /**
     * Maps JSSE protocol names to OkHttp values, for example "TLSv1.2" to TLS_1_2. Any other name
     * throws IllegalArgumentException.
     */
    fun parseTlsVersion(javaName: String): TlsVersion {
        return when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0 // 1.0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3

            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }


    /**
     * These are member extensions, usable only with InputDialogFactory in scope. The cast throws
     * if the root view's context is not a LifecycleOwner.
     */
    val ViewBinding.lifecycleOwner: LifecycleOwner get() = root.context as LifecycleOwner
    val ViewBinding.bindingContext: Context get() = root.context


}
