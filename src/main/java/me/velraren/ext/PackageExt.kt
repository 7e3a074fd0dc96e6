/*
 * Asks the package manager for the package's info and treats only NameNotFoundException as not
 * installed; other exceptions propagate.
 */
package me.velraren.ext

import android.content.Context
import android.content.pm.PackageManager

/** True when the package pkg is installed on the device. */
fun isPkgInstalled(context: Context, pkg: String): Boolean = try {
    context.packageManager.getPackageInfo(pkg, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
