/*
 * Wraps any protobuf request in a Channel envelope and posts it on the IO dispatcher. The envelope
 * carries the session token, the app version, install paths, a signing-certificate hash and
 * native-library checks, and it is signed. isFailed and resultMessage then read the returned
 * Result.
 */
package api

import app.wallpaper3.UserSession
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.tencent.bugly.crashreport.CrashReport
import me.velraren.Hell
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.proto.ChannelOuterClass.Channel
import me.velraren.awsl.proto.ChannelOuterClass.Result
import n.md5
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 构造 Channel 并发送，并把结果转成提示文案。
 */
object ChannelUtils {

    /** 把 msg 包成 [Channel] 并发送，返回解出的 [Result]；异常返回 null。 */
    suspend fun requestChannel(msg: GeneratedMessageV3): Result? = try {
        val body = buildChannel(msg)
        // Any exception, including one thrown inside this IO block, is caught below, logged with
        // the request and turned into null, so a null result always means failure.
        val result = withContext(Dispatchers.IO) { ChannelRequestLambda(body).invoke(this) }
        result
    } catch (e: Exception) {
        Log.w("ExceptionUtils", "ignore exception", e)
        Log.w("channel", "req fail:\r\n$msg")
        null
    }

    fun buildChannel(msg: GeneratedMessageV3): Channel = Channel.newBuilder().apply {
        token = UserSession.token
        p = (UserSession.mediatorUser.value ?: false)
        t = System.currentTimeMillis()
        ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36 Edg/121.0.0.0"
        // Version code and name fall back to 0 and an empty string when the package lookup fails.
        v = try {
            AwslApp.instance.packageManager.getPackageInfo(AwslApp.instance.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
        vn = try {
            AwslApp.instance.packageManager.getPackageInfo(AwslApp.instance.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        // The cache directory's canonical path is sent as unwrapped Base64 bytes.
        cd = ByteString.copyFrom(
            Base64.encode(AwslApp.instance.cacheDir.canonicalPath.encodeToByteArray(), Base64.NO_WRAP)
        )

        // 签名证书的 MD5，取不到时为空串
        var md5 = ""
        try {
            val packageInfo =
                AwslApp.instance.packageManager.getPackageInfo(
                    AwslApp.instance.packageName,
                    PackageManager.GET_SIGNATURES
                )
            val signature = packageInfo.signatures?.get(0)?.toByteArray()
            if (signature != null) {
                val digest = MessageDigest
                    .getInstance("MD5")
                    .digest(signature)
                // Only the first signature is hashed; each digest byte becomes two lowercase hex
                // digits, so md5 is 32 characters long.
                md5 = digest.joinToString("") { byte: Byte -> "%02x".format(byte) }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            CrashReport.postCatchedException(e)
        } catch (e: NoSuchAlgorithmException) {
            CrashReport.postCatchedException(e)
        }
        // sh is -1 when no hash was obtained; otherwise it is the String hashCode of the hex
        // digest.
        sh = if (md5.isNullOrBlank()) -1 else md5.hashCode()

        // nativeLibraryDir is null where the app has no native library directory (e.g. Robolectric)
        AwslApp.instance.applicationInfo.nativeLibraryDir?.let { path ->
            val dir = File(path)
            nd = ByteString.copyFrom(
                Base64.encode(dir.canonicalPath.encodeToByteArray(), Base64.NO_WRAP)
            )
            val files = dir.listFiles()
            // mt and ij are true when any file name in the directory contains the marker; a failed
            // listing gives false.
            mt = files?.firstOrNull { it.name.contains("mthook") } != null
            ij = files?.firstOrNull { it.name.contains("cloudinject") } != null
        }
        req = Any.pack(msg)

        // build() snapshots every field set so far, with sg still unset, so the signature covers
        // those bytes; a field assigned after this line would not be signed.
        sg = Hell.sign(build().toByteArray().md5()) // 签名
    }.build()

    /** 失败时返回错误文案（为空则用 fallback），否则返回空串。 */
    fun resultMessage(result: Result?, fallback: String): String =
        if (isFailed(result)) result?.errMsg?.takeIf { it.isNotBlank() } ?: fallback else ""

    /**
     * Null counts as failure, so resultMessage returns fallback for a null result and returns
     * errMsg, unless it is blank, for a negative code.
     */
    fun isFailed(result: Result?): Boolean = result == null || result.code < 0
}
