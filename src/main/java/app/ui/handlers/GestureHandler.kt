/*
 * Routes gesture callbacks to different targets by kind, casting target to the type that kind
 * expects, so a mismatched pair throws ClassCastException. Kind 1 forwards taps and double taps to
 * optional TouchLayout callbacks. Kind 0 turns a double tap into scroll-to-top. Kind 3 forwards
 * long presses to a LongClickHolder listener. Kind 2 turns strong vertical flings into pager steps
 * in WallpaperActivity. Any other kind and gesture gets the default listener result.
 */
package app.ui.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.ui.wallpaper.TouchLayout
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import touch.LongClickHolder

class GestureHandler(
    val target: Any,
    val kind: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            // If the callback is unset, the default result (false) is returned.
            1 -> return (target as TouchLayout).onTapConfirmed?.invoke() ?: super.onSingleTapConfirmed(e)
        }
        return super.onSingleTapConfirmed(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            1 -> return (target as TouchLayout).onDoubleClick?.invoke() ?: super.onDoubleTap(e)
            0 -> {
                val binding = target as IncludeMainContentBinding
                // Scrolls back to the first item and expands the app bar with animation, then
                // consumes the tap.
                binding.recyclerView.smoothScrollToPosition(0)
                binding.appBarLayout.setExpanded(true, true)
                return true
            }
        }
        return super.onDoubleTap(e)
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            // With no reportListener the press is dropped silently and the default handler is not
            // called either.
            3 -> (target as LongClickHolder).reportListener?.let {
                val view = (target as LongClickHolder).contentView
                it.onLongClick(view)
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (kind) {
            3 -> {
                // Flings are never consumed for this kind; the cast only checks the target type.
                target as LongClickHolder
                return false
            }
            2 -> {
                val activity = target as WallpaperActivity
                val myFling = Math.abs(velocityY) - Math.abs(velocityX) > 350 * activity.resources.displayMetrics.density
                var handled = false

                if (myFling && Math.abs(velocityY) > 1300 * activity.resources.displayMetrics.density) {
                    // Positive velocityY means the finger moved down, which goes back one page.
                    if (velocityY > 0) {
                        // 上一张
                        val pager = activity.binding.viewPager
                        val innerPager = pager.viewPager
                        // Skips paging when the inner pager or its adapter is missing or the
                        // adapter is empty.
                        if (innerPager != null && innerPager.adapter != null
                            && pager.viewPager.adapter!!.count > 0) {
                            val currentItemFake = pager.viewPager.currentItem
                            // Clamps at the first page.
                            pager.viewPager.setCurrentItem(if (currentItemFake > 0) currentItemFake - 1 else 0)
                        }
                    } else {
                        // 下一张
                        if (activity.binding.viewPager.currentItem < activity.adapter.count - 1) {
                            activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.currentItem + 1)
                        }
                    }
                    // Still reported as handled at the first or last page, where the page did not
                    // change.
                    handled = true
                }
                return handled
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
