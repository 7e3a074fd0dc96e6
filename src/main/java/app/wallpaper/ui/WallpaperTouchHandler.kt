/*
 * Serves a wallpaper fragment in three roles chosen by type. Type 0 answers whether a touch lands
 * in the drag zone, type 1 resizes the wallpaper view while dragging, and any other type updates
 * the progress bar from an Int. Types 0 and 1 both write lastTouchEvent, and type 1 keeps
 * dragStartY and dragStartHeight on the fragment. A dragStartY of 0 means no drag is active, so a
 * resize starts only after type 1 sees ACTION_DOWN.
 */
package app.wallpaper.ui

import android.os.Build
import android.view.MotionEvent
import androidx.work.impl.utils.D0WjR_2
import app.ui.setVisible
import kotlin.math.min
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import org.jetbrains.anko.dip

class WallpaperTouchHandler(
    private val fragment: WallpaperFragment,
    private val type: Int,
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (type) {
            0 -> {
                val event = o as MotionEvent
                val fragment = this.fragment
                // This returns false unless the fragment is attached and its effect is enabled,
                // and only ACTION_DOWN (0) can return true.
                if (fragment.isAdded && fragment.isEffectEnabled()) {
                    fragment.lastTouchEvent = event
                    if (event.action == 0) {
                        // Only touches near the bottom edge of the wallpaper start a drag
                        val size = fragment.requireContext().dip(16).toFloat()
                        // Example: if 16dp is 48px and the view is 1000px tall, the zone runs from
                        // 928 to 1048px, that is, 72px above the bottom edge to 48px below it.
                        val top = fragment.binding.wallpaperIv.height - 1.5f * size
                        val bottom = fragment.binding.wallpaperIv.height + size
                        val y = event.y
                        top <= y && y <= bottom
                    } else
                        false
                } else
                    false
            }
            1 -> {
                val event = o as MotionEvent
                val fragment = this.fragment
                fragment.lastTouchEvent = event
                when (event.action) {
                    0 -> {
                        // ACTION_DOWN records the starting y and the view's layout height at that
                        // moment.
                        fragment.dragStartY = event.y
                        fragment.dragStartHeight = fragment.binding.wallpaperIv.layoutParams.height
                    }
                    // ACTION_UP (1) and ACTION_CANCEL (3) clear the drag state back to zero.
                    1, 3 -> if (fragment.dragStartY != 0f) {
                        fragment.dragStartY = 0f
                        fragment.dragStartHeight = 0
                    }
                    // ACTION_MOVE (2) is ignored unless a drag start has been recorded.
                    2 -> if (fragment.dragStartY != 0f) {
                        val offset = event.y - fragment.dragStartY
                        val height = fragment.dragStartHeight + offset
                        // Example: with a 1000px container and a start height of 500, a 300px move
                        // gives 800, which is over 770, so display mode is applied and the drag
                        // ends. A 150px move gives 650, which is clamped to 618.
                        if (height > fragment.binding.container.height * 0.77f) {
                            fragment.applyDisplayMode()
                            fragment.dragStartY = 0f
                            fragment.dragStartHeight = 0
                        } else {
                            fragment.binding.wallpaperIv.layoutParams.height =
                                min(
                                    height,
                                    fragment.binding.container.height * 0.618f
                                ).toInt()
                            fragment.binding.wallpaperIv.requestLayout()
                        }
                    }
                }
                // Every touch in this mode is reported as consumed.
                true
            }
            else -> {
                val integer = o as Int?
                val i = Build.VERSION.SDK_INT
                val fragment = this.fragment
                if (i >= 24) {
                    // On API 24 and above the progress goes through this helper, while older
                    // versions call setProgress directly.
                    D0WjR_2.pkeKO(fragment.binding.progress, integer!!)
                } else {
                    fragment.binding.progress.setProgress(integer!!)
                }
                val i2 = integer!!
                // The bar shows only for values 0 through 99, so 100 or any negative value hides
                // it.
                fragment.binding.progress.setVisible(i2 >= 0 && i2 < 100)
                Unit
            }
        }
    }
}
