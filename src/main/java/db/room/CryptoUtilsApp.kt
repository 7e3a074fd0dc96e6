/*
 * Groups static helpers for byte and bounds checks, device detection, bitmap and image-file
 * handling, keystore access and activity launching. The class is abstract and everything sits in a
 * companion object marked @JvmStatic, so Java callers use plain static methods and never need an
 * instance. The only shared state is pendingContinuation, a public mutable slot for a continuation
 * resumed with an ActivityResult. isEmui3 reads through getSystemProperty. createWallpaperIntent
 * writes a cache file before exposing it through a content URI.
 */
package db.room




import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils

import androidx.core.content.FileProvider



import app.core.util.ErrorLogger
import app.ui.ImageType
import app.util.device.InputDialogFactory

import helper.ActivityHelper

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException


import app.result.ActivityResult
import kotlin.coroutines.Continuation

import me.velraren.awsl.ui.account.LoginActivity

abstract class CryptoUtils {
    companion object {

        @JvmField
        var pendingContinuation: Continuation<ActivityResult>? = null

        /**
         * Returns true if the `bLength` bytes of `a` starting at `aFrom` equal those of `b` starting at `bFrom`.
         */
        @JvmStatic
        fun regionMatches(
                a: ByteArray, aFrom: Int, bFrom: Int, b: ByteArray, bLength: Int): Boolean {
            // There is no bounds check here, so callers must keep both ranges inside their arrays
            // or an ArrayIndexOutOfBoundsException escapes. A bLength of 0 or less always returns
            // true.
            var i = 0
            while (i < bLength) {
                // Example: a = [1,2,3,4], aFrom = 1, b = [9,2,3], bFrom = 1, bLength = 2 compares
                // a[1] with b[1] and a[2] with b[2]. Both pairs are equal, so it returns true. The
                // first differing byte returns false at once.
                if (a[aFrom + i] != b[bFrom + i]) return false
                i++
            }
            return true
        }

        @JvmStatic
        fun startLoginActivity(context: Context) {
            // The Intent has no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity. Starting
            // from another Context type throws.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }


        /**
         * Example: "EmotionUI_3.1.2" passes by substring. "EmotionUI 3.0" fails all three checks,
         * because the space form is accepted only as the bare "EmotionUI 3".
         */
        @JvmStatic
        fun isEmui3(): Boolean {
            // A missing property reads as an empty string, and an empty version matches none of
            // the checks below.
            val version = if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")))
                getSystemProperty("ro.build.version.emui")
            else
                ""
            // The 3.0 and 3.1 forms are matched by substring, while "EmotionUI 3" must match
            // exactly.
            return version.contains("EmotionUI_3.0")
                    || version == "EmotionUI 3"
                    || version.contains("EmotionUI_3.1")
        }

        @JvmStatic
        fun getSystemProperty(propName: String): String {
            try {
                // SystemProperties is a hidden class, so it is reached by reflection. The ""
                // default means an unset property also yields "".
                val clsSystemProperty = Class.forName("android.os.SystemProperties")
                val methodGet = clsSystemProperty.getMethod("get", String::class.java, String::class.java)
                // get is static, so the receiver passed to invoke is ignored.
                return methodGet.invoke(clsSystemProperty, propName, "") as String
            } catch (e: Exception) {
                // Any Exception from the lookup, such as a missing class, a missing method or
                // denied access, is printed and falls through to the empty-string return. Callers
                // therefore never get an exception from here.
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun cropToScreen(context: android.content.Context, bitmap: android.graphics.Bitmap, mode: Int): android.graphics.Bitmap {
            val w = bitmap.width
            val h = bitmap.height
            // Both screen sizes are read before the mode test, so mode 1 still queries them.
            val sw = ErrorLogger.screenWidth(context)
            val sh = ErrorLogger.screenHeight(context)
            // Mode 1 returns the caller's bitmap untouched. Any other mode scales and crops to the
            // screen.
            if (mode == 1) return bitmap

            // 先按屏幕高缩放，宽度不足屏幕宽时改按屏幕宽缩放，再居中裁剪
            var newH = sh
            // Example: a 1000x500 image on a 1080x1920 screen gives newH=1920 and newW=3840, then
            // crops at x=1380, y=0. A 500x1000 image gives newW=960, which is under 1080, so it
            // rescales to 1080x2160 and crops at x=0, y=120.
            var newW = (sh.toFloat() / h * w).toInt()
            if (newW < sw) {
                newW = sw
                newH = (sw.toFloat() / w * h).toInt()
            }
            val scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, newW, newH, true)
            // After scaling, one side equals the screen's and the other is at least as large. newW
            // stays at least sw, and the fallback newH comes out at least sh. So x and y are never
            // negative, and the crop fits inside scaled.
            val x = (scaled.width - sw) / 2
            val y = (scaled.height - sh) / 2
            // The input bitmap is never recycled here, and it stays owned by the caller.
            val cropped = android.graphics.Bitmap.createBitmap(scaled, x, y, sw, sh)
            // createBitmap may hand back the same instance when nothing is cut off
            if (cropped !== scaled && scaled !== bitmap) {
                // Only a bitmap that is neither the returned crop nor the caller's input is
                // recycled, which keeps both of those usable.
                scaled.recycle()
            }
            return cropped
        }

        @JvmStatic
        fun detectImageType(file: java.io.File): ImageType? {
            // Magic values are hex text, two characters per byte, so reading magic.length bytes
            // always gives at least as many hex characters as the longest pattern.
            val maxBytes = ImageType.values().maxOf { it.magic.length }
            // use closes the stream even when read throws. A missing file makes FileInputStream
            // throw FileNotFoundException out of this method.
            val bytes = java.io.FileInputStream(file).use { input ->
                val b = ByteArray(maxBytes)
                // The read result is ignored. On a short or empty file the unread tail of b stays
                // zero and is matched as zero bytes.
                input.read(b, 0, maxBytes)
                b
            }
            // Types are tried in enum declaration order and the first match wins, so null means no
            // pattern matched. The header is upper-cased, so patterns only match when written in
            // upper-case hex.
            val headerHex = ActivityHelper.toHex(bytes).uppercase(java.util.Locale.getDefault())
            // '_' in a magic pattern matches any character
            return ImageType.values().firstOrNull { type ->
                headerHex.length >= type.magic.length && (
                    if (type.magic.contains("_")) {
                        // The zip walks the pattern's length. For a six-character pattern with '_'
                        // at positions 2 and 3, only header characters 0, 1, 4 and 5 must equal
                        // the pattern's.
                        headerHex.substring(0, type.magic.length).asSequence()
                            .zip(type.magic.asSequence()).all { (headerChar, magicChar) ->
                                magicChar == '_' || headerChar == magicChar
                            }
                    } else {
                        headerHex.startsWith(type.magic)
                    }
                )
            }
        }

        @JvmStatic
        fun getSigningKey(): java.security.KeyStore.PrivateKeyEntry? {
            try {
                // getInstance throws KeyStoreException when no AndroidKeyStore provider exists,
                // and that exception also lands in the catch below.
                val ks = java.security.KeyStore.getInstance("AndroidKeyStore")
                // An AndroidKeyStore instance must be loaded, with a null parameter, before
                // entries can be read.
                ks.load(null)
                // It returns null when no entry exists under "app.prefs", when the entry is not a
                // private key entry, or when any exception occurs.
                val entry = ks.getEntry("app.prefs", null)
                if (entry == null) {
                    android.util.Log.w("KeyStoreHelper", "No key found under alias: app.prefs")
                    android.util.Log.w("KeyStoreHelper", "Exiting signData()...")
                    return null
                }
                if (entry !is java.security.KeyStore.PrivateKeyEntry) {
                    android.util.Log.w("KeyStoreHelper", "Not an instance of a PrivateKeyEntry")
                    android.util.Log.w("KeyStoreHelper", "Exiting signData()...")
                    return null
                }
                return entry
            } catch (e: java.lang.Exception) {
                android.util.Log.e("KeyStoreHelper", e.message, e)
                return null
            }
        }

        /**
         * An empty range at the very end passes. With size 10, offset 10 and byteCount 0, the last
         * test is 0 < 0, which is false, so nothing is thrown.
         */
        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // Bitwise or of two longs is negative exactly when either one is, so one test catches
            // a negative offset or count. Writing size - offset < byteCount instead of offset +
            // byteCount > size cannot overflow, because offset is already known to lie in 0..size.
            // Example: size=10, offset=4, byteCount=7 leaves 6 < 7, so it throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw java.lang.ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }


        /**
         * Declared to throw FileNotFoundException, so Java callers must handle a cache file that
         * cannot be opened. compress writes at quality 100, which PNG ignores because it is
         * lossless. getUriForFile throws IllegalArgumentException unless the provider's configured
         * paths cover cacheDir/w_temp.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createWallpaperIntent(context: Context, wallpaperManager: WallpaperManager, bitmap: Bitmap): Intent {
            // 创建临时文件
            val format = Bitmap.CompressFormat.PNG
            // Each call writes a new millisecond-named PNG under cacheDir/w_temp. The delete only
            // matters for a same-millisecond name clash.
            val tempFile = File(context.cacheDir, "w_temp/" + System.currentTimeMillis() + ".png")
            if (tempFile.exists()) {
                tempFile.delete()
            }
            // The w_temp subdirectory may not exist yet, and writing into a missing directory
            // throws FileNotFoundException.
            tempFile.parentFile?.mkdirs()

            // 保存临时文件
            tempFile.outputStream().use { out ->
                bitmap.compress(format, 100, out)
            }

            // 创建Content URI
            val imageUri = FileProvider.getUriForFile(
                    context,
                    "com.example.app.fileprovider",
                    tempFile
            )

            // 创建壁纸设置Intent
            val intent: Intent
            // When isMiui() is true, the Intent names an explicit activity in the
            // com.android.thememanager package and carries the image type both as the data type
            // and as a mimeType extra. Otherwise WallpaperManager builds the crop-and-set Intent.
            if (InputDialogFactory.isMiui()) {
                val componentName = ComponentName(
                        "com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity"
                )
                intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                // The read grant lets the theme manager open the content URI. Without it that app
                // cannot read the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(imageUri, "image/*")
                intent.putExtra("mimeType", "image/*")
                intent.setComponent(componentName)
            } else {
                // getCropAndSetWallpaperIntent accepts only content URIs, which the FileProvider
                // URI above satisfies.
                intent = wallpaperManager.getCropAndSetWallpaperIntent(imageUri)
            }
            // Only the Intent is built here, and starting it is left to the caller.
            return intent
        }
    }
}
