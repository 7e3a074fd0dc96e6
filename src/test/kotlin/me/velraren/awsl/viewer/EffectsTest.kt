/*
 * Opens the viewer on a 180x320 PNG that is red on its left half and blue on its right. It applies
 * effects through the toolbox and the effects' control panels, then reads pixels from the bitmap
 * the wallpaper service received. KeptWallpaper, registered as the WallpaperManager shadow, stores
 * a copy of each bitmap so that its pixels stay readable. setBoth taps the toolbox item for home
 * and lock, then waits for a bitmap that is not the one already there, so each call returns the
 * latest result. The last test calls BitmapApplier directly and checks the crop size and that the
 * input bitmap survives.
 */
package me.velraren.awsl.viewer

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import app.net.wallpaper.BitmapApplier
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.awsl.ui.wallpaper.effects.GradientEffectControlPanel
import me.velraren.awsl.ui.wallpaper.effects.ObliqueMaskEffectControlPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWallpaperManager
import java.io.File

/**
 * Setting a wallpaper with effects: each effect opened from its toolbox item and changed as a user does, then the wallpaper set on
 * home and lock; the bitmap set (a 720x1280 screen) shows the effect. The source is a local image (as the drawer's make
 * item opens one): left half red, right half blue, which the stand-in's one-colour images could not show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [EffectsTest.KeptWallpaper::class])
class EffectsTest : ViewerCase() {
    /** Keeps a copy of the bitmap set: the app recycles its own once set, as it may on a device. */
    @Implements(WallpaperManager::class)
    class KeptWallpaper : ShadowWallpaperManager() {
        @Implementation
        override fun setBitmap(image: Bitmap, crop: Rect?, allowBackup: Boolean, which: Int) =
            super.setBitmap(image.copy(Bitmap.Config.ARGB_8888, false), crop, allowBackup, which)
    }

    /**
     * Both are set by openHalves, which every viewer test must call before anything else.
     */
    private lateinit var a: WallpaperActivity
    private lateinit var f: WallpaperFragment

    private fun openHalves() {
        AppDriver.useTestClock()
        val bm = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888)
        // Blue fills the whole bitmap first, then the clip to x 0..89 (the right bound is
        // exclusive) limits the red to the left half.
        Canvas(bm).apply { drawColor(Color.BLUE); clipRect(0, 0, 90, 320); drawColor(Color.RED) }
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "halves.png")
        png.outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
        a = ViewerTest.open(listOf(Wallpaper().apply { url = Uri.fromFile(png).toString() }))
        f = ViewerTest.loaded(a)
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
    }

    /** Sets home and lock with the toolbox's both item; the bitmap set. */
    private fun setBoth(): Bitmap {
        val wm = shadowOf(WallpaperManager.getInstance(a))
        val before = wm.getBitmap(WallpaperManager.FLAG_SYSTEM)
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
        AppDriver.click(a.toolbox.toolboxBinding.toolboxSet.bothItem)
        // !== compares identity, so the bitmap already present does not end the wait, while a new
        // copy from KeptWallpaper does.
        AppDriver.waitFor("the wallpaper is set") { wm.getBitmap(WallpaperManager.FLAG_SYSTEM).let { it != null && it !== before } }
        return wm.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
    }

    private inline fun <reified T> panel(tag: String): T {
        AppDriver.waitFor("the $tag panel") { f.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return f.childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * 1 shl 30 is MeasureSpec.EXACTLY, so the view is measured at exactly w by h, then laid out
     * from the origin.
     */
    private fun View.layoutAt(w: Int, h: Int) { measure(w or (1 shl 30), h or (1 shl 30)); layout(0, 0, w, h) }

    @Test
    fun flipAndRotateTurnTheWallpaperSet() {
        openHalves()
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.flipItem)
        val flipped = setBoth()
        // The 180x320 image fills the 720x1280 bitmap at four times its size, so the flipped
        // halves meet at x 360: x 100 is now blue and x 620 red.
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(flipped.getPixel(100, 640), flipped.getPixel(620, 640)))
        // a quarter turn clockwise: the left half (now blue) comes on top, the image lies across the screen
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.rotateItem)
        val rotated = setBoth()
        // Fitted to the 720 px width, the turned 320x180 image is 405 px high, centred at about y
        // 438 to 842, which puts y 560 above the split, y 720 below it and y 100 outside the
        // image.
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(rotated.getPixel(360, 560), rotated.getPixel(360, 720)))
        assertEquals(Color.TRANSPARENT, rotated.getPixel(360, 100))
    }

    @Test
    fun gradientColoursTheBottomOrTopOfTheWallpaperSet() {
        openHalves()
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.gradientItem)
        val panel = panel<GradientEffectControlPanel>("GradientWallpaperEffect")
        // The swatch clicked below is found at black's index in this list.
        AppDriver.waitFor("the image's colours are offered") { panel.colorAdapter.colors.contains(Color.BLACK) }
        val list = panel.binding.colorList
        // A 2000 px wide layout gives the swatches room to exist as children, so getChildAt finds
        // black's view.
        list.layoutAt(2000, 100)
        AppDriver.click(list.getChildAt(panel.colorAdapter.colors.indexOf(Color.BLACK)))
        val set = setBoth()
        // Near the top the image is unchanged: x 100 comes from the red half and x 620 from the
        // blue half.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(set.getPixel(100, 100), set.getPixel(620, 100)))
        // black toward the bottom edge: the gradient's solid base, over both halves
        assertEquals(listOf(Color.BLACK, Color.BLACK), listOf(set.getPixel(100, 1275), set.getPixel(620, 1275)))
        val fading = set.getPixel(100, 1000)
        // At y 1000 the black is only part-way: some red remains at x 100 but no more than 0xf0,
        // and there is no blue, since that point lies in the red half.
        assertTrue(Integer.toHexString(fading), Color.red(fading) in 1..0xf0 && Color.blue(fading) == 0)
        // its side text sends it to the top edge
        AppDriver.click(panel.binding.startValueText)
        val top = setBoth()
        // Now the top edge is black and the bottom shows the red half unchanged.
        assertEquals(listOf(Color.BLACK, Color.RED), listOf(top.getPixel(100, 5), top.getPixel(100, 1275)))
    }

    @Test
    fun obliqueMaskCoversTheCornersAndShowsTheBlurBelow() {
        openHalves()
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.obliqueMaskItem)
        val panel = panel<ObliqueMaskEffectControlPanel>("obliqueMaskEffect")
        // the blur bar, stronger by keys (as a user moves it)
        repeat(6) { panel.binding.blurSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        assertEquals(80, f.backgroundHolder()!!.strength)
        AppDriver.waitFor("the blurred background is shown") { f.binding.photoView.isShown && f.binding.photoView.alpha == 1f }
        val set = setBoth()
        // inside the slanted band the image is as it was; above it (top left) the mask covers it
        assertEquals(Color.RED, set.getPixel(200, 640))
        assertNotEquals(Color.RED, set.getPixel(10, 10))
        // below both masks the blurred image shows: blue runs into the red half near the middle
        val blurred = set.getPixel(340, 1250)
        assertTrue(Integer.toHexString(blurred), Color.red(blurred) > 0x20 && Color.blue(blurred) > 0x20)
    }

    /** The set step (BitmapApplier, as applyWallpaperCoroutine calls it) on a wide image already as tall as the screen: only cropped, the caller's bitmap stays usable. */
    @Test
    fun settingAWideImageOfTheScreensHeightKeepsTheCallersBitmap() {
        val app = RuntimeEnvironment.getApplication()
        // copy with isMutable false gives an immutable bitmap. 1000 px is wider than the 720 px
        // screen at the screen's full height, so only a crop is needed.
        val wide = Bitmap.createBitmap(1000, 1280, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false)
        // Both flags together set home and lock in one call; apply must report success.
        assertTrue(runBlocking { BitmapApplier.apply(app, wide, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK) })
        assertFalse("the caller's bitmap is recycled", wide.isRecycled)
        val set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // Only the width was cut: 1000x1280 becomes 720x1280.
        assertEquals(listOf(720, 1280), listOf(set.width, set.height))
    }
}
