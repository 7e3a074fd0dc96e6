/*
 * Handles long presses by kind. Kinds 0, 1 and any other map to flags 1, 2 and 3, and each
 * requests a pinned shortcut for that screen choice. Below Android 8.0 (API 26), where pinned
 * shortcuts are unavailable, only a version toast is shown.
 */
package app.wallpaper.ui

import android.os.Build
import android.view.View
import android.widget.Toast
import app.util.contextOf
import app.util.device.InputDialogFactory
import me.velraren.awsl.databinding.ToolboxBinding
import me.velraren.awsl.ui.wallpaper.SetWallpaperActivity

class WallpaperLongClickListener(
    private val binding: ToolboxBinding,
    private val kind: Int,
) : View.OnLongClickListener {
    /**
     * Every branch returns true, which consumes the long press, so no click fires after it.
     */
    override fun onLongClick(p0: View): Boolean = when (kind) {
        0 -> longClick0(p0)
        1 -> longClick1(p0)
        else -> longClick2(p0)
    }

    private fun longClick0(view: View): Boolean {
        // The same version check repeats in each branch; only the flag passed to showMenu differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(binding.contextOf(), "手机系统版本过低", Toast.LENGTH_SHORT).show()
        } else {
            binding.contextOf().showMenu(1)
        }
        return true
    }

    private fun longClick1(view: View): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(binding.contextOf(), "手机系统版本过低", Toast.LENGTH_SHORT).show()
        } else {
            binding.contextOf().showMenu(2)
        }
        return true
    }

    private fun longClick2(view: View): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(binding.contextOf(), "手机系统版本过低", Toast.LENGTH_SHORT).show()
        } else {
            binding.contextOf().showMenu(3)
        }
        return true
    }
}

/** Pins the launcher shortcut that sets a random wallpaper on [flag]'s screens (1 home, 2 lock, 3 both). */
private fun android.content.Context.showMenu(flag: Int) = InputDialogFactory.addWallpaperShortcut(this, flag)
