/*
 * Opens the feed's first item in the viewer and taps the toolbox's h2 item. It then checks the
 * image's layout height, the fragment's effect flag, a drag back to full size and the long-press
 * colour pick. preferH2Height is a stored setting that outlives each test, so the @After resets it
 * to 0, the value with which H2 falls back to a share of the page.
 */
package me.velraren.awsl.viewer

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import me.velraren.awsl.AppDriver
import app.settings.SettingsStore
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The viewer's H2 half view: the toolbox's h2 item shrinks the image over its blurred background. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class H2Test : ViewerCase() {
    @After
    fun resetPreferH2Height() { SettingsStore.instance.preferH2Height = 0 }

    /** Opens the first feed item (portrait, so not in H2 by itself) and taps the toolbox's h2 item. */
    private fun h2(): Pair<WallpaperActivity, WallpaperFragment> {
        AppDriver.useTestClock()
        val a = ViewerTest.open(ViewerTest.feed())
        val f = ViewerTest.loaded(a)
        // Effects start off for this item, so a true later on can only come from the h2 tap.
        assertTrue(!f.isEffectEnabled())
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.h2Item)
        return a to f
    }

    @Test
    fun h2ModeShrinksTheImageToThePreferredHeight() {
        SettingsStore.instance.preferH2Height = 300
        val (_, f) = h2()
        // The preferred height of 300 becomes the image's layout height as it is.
        AppDriver.waitFor("the image has the H2 height") { f.binding.wallpaperIv.layoutParams.height == 300 }
        assertTrue(f.isEffectEnabled())
    }

    /** With no preferred height H2 takes 38.2% of the page; dragging the image's lower edge far down leaves H2. */
    @Test
    fun h2WithoutAPreferredHeightAndDraggingBackToFull() {
        val (_, f) = h2()
        val iv = f.binding.wallpaperIv
        // Truncated to an int: a 1280 px high page, for example, gives 488 from 488.96.
        val h = (f.binding.wallpaperCl.height * 0.382f).toInt()
        AppDriver.waitFor("the image has 38.2% of the page") { iv.layoutParams.height == h }
        val touch = f.binding.touchLayout
        // The drag starts at the image's lower edge, y = h, moves to 10 px above the page's bottom
        // and is released there, at event times of 0, 50 and 60 ms.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, h.toFloat(), 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100f, f.binding.wallpaperCl.height - 10f, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100f, f.binding.wallpaperCl.height - 10f, 0))
        // MATCH_PARENT is the full-size layout the drag must restore.
        AppDriver.waitFor("the image is full again") { iv.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT }
        assertTrue(!f.isEffectEnabled())
    }

    /** In H2 a long press beside the image samples the blurred background's colour at the last touch, its right edge too. */
    @Test
    fun longPressAtTheRightEdgeSamplesTheBackgroundColour() {
        val (_, f) = h2()
        val bg = f.binding.photoView
        AppDriver.waitFor("the blurred background is shown") { bg.isShown && bg.alpha == 1f }
        // x equal to bg.width is one past the last pixel column; the pick must still work there.
        f.binding.touchLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bg.width.toFloat(), bg.height - 10f, 0))
        // performLongClick returns true only when the long press is handled.
        assertTrue(f.binding.wallpaperCl.performLongClick())
        assertTrue(f.binding.wallpaperCl.background is ColorDrawable)
        // After the pick, the blurred background must fade to alpha 0 and lose its drawable.
        AppDriver.waitFor("the background fades out") { bg.alpha == 0f && bg.drawable == null }
    }
}
