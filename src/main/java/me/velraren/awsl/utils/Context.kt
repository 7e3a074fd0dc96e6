/*
 * Computes the MD5 of the app's first signing certificate as uppercase hex. It returns an empty
 * string when there is no signature or a lookup fails, and reports the failure to AppCrash.
 */
package me.velraren.awsl.utils

import android.content.Context
import android.content.pm.PackageManager
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import me.velraren.awsl.app.AppCrash

val Context.md5Signature: String
    @Throws(IOException::class)
    get() = try {
        val packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        // Only the first signature is hashed; a missing array yields "".
        val signatures = packageInfo.signatures?.get(0)?.toByteArray() ?: return ""
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(signatures)
        // Each byte is formatted unsigned as two hex digits, for example -1 becomes "FF", so 16
        // digest bytes give 32 characters.
        digest.joinToString("") { String.format("%02X", it) }
    } catch (e: PackageManager.NameNotFoundException) {
        AppCrash.reportException(e, "安全")
        ""
    } catch (e: NoSuchAlgorithmException) {
        AppCrash.reportException(e, "安全")
        ""
    }
