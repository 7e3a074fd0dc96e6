/*
 * Routes toolbox button clicks by kind. Kinds 0 to 3 pass their own number to applyWallpaper, 4
 * saves the original image, and any other kind saves the current one. Every action first requires
 * panel.dimmed to be true, which signals the wallpaper has loaded; otherwise only a wait toast is
 * shown. When the action is allowed, the bottom sheet collapses before it runs.
 */
package app.wallpaper.ui

import android.view.View
import android.widget.Toast
import me.velraren.awsl.db.dataobj.SaveType as ImageQuality
import app.util.contextOf
import app.util.isMIUI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.velraren.awsl.databinding.ToolboxBinding

class ToolboxClickHandler(
    private val kind: Int,
    private val panel: WallpaperToolboxController,
    private val binding: ToolboxBinding,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        // The view is ignored by every action, so only kind selects the behaviour. Kinds above 4
        // fall through to action5.
        return when (kind) {
            0 -> action0(view)
            1 -> action1(view)
            2 -> action2(view)
            3 -> action3(view)
            4 -> action4(view)
            else -> action5(view)
        }
    }

    private fun action0(view: View) {
        val p = panel
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            else -> {
                // The sheet is collapsed before applyWallpaper(0) starts, whatever the apply
                // result turns out to be.
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                p.applyWallpaper(0)
            }
        }
    }

    private fun action1(view: View) {
        val p = panel
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            else -> {
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                p.applyWallpaper(1)
            }
        }
    }

    private fun action2(view: View) {
        val p = panel
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            else -> {
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                p.applyWallpaper(2)
            }
        }
    }

    private fun action3(view: View) {
        val p = panel
        // The loading check comes first, so on MIUI an unloaded wallpaper still gets the wait
        // toast rather than the unsupported one.
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            isMIUI() -> Toast.makeText(binding.contextOf(), "小米系统不支持", Toast.LENGTH_SHORT).show()
            else -> {
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                p.applyWallpaper(3)
            }
        }
    }

    private fun action4(view: View) {
        val p = panel
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            else -> {
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                // Saves with ImageQuality.ORIGIN and false as the second argument. action5 differs
                // only in using CURRENT.
                p.activity.saveWallpaper(ImageQuality.ORIGIN, false)
            }
        }
    }

    private fun action5(view: View) {
        val p = panel
        when {
            !p.dimmed -> Toast.makeText(binding.contextOf(), "请等等壁纸加载完成", Toast.LENGTH_SHORT).show()
            else -> {
                p.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                p.activity.saveWallpaper(ImageQuality.CURRENT, false)
            }
        }
    }
}
