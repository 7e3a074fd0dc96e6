/*
 * Checks the rules EffectPhotoView keeps for its effect list, using Fx: an Effect whose accepts
 * answers from a set of kinds and whose apply only counts calls. The view calls apply when it
 * undoes an effect, so the count shows how many undos happened. When an effect is added, each
 * present effect that refuses it is removed and undone once. Adding an effect that is already
 * there changes nothing, and removing it twice undoes it once. A BlurBackgroundEffect refuses
 * every other effect and hides its background view when undone.
 */
package me.velraren.awsl.viewer

import me.velraren.awsl.AppCase
import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import app.photo.effect.BlurBackgroundEffect
import app.photo.effect.Effect
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.widget.epv.EffectPhotoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order effects are composed in on the wallpaper view (setting a wallpaper with effects rests on it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // a view rule: the app itself is not needed
class EffectCompositionTest : AppCase() {

    /** An effect that accepts only the kinds listed, and counts its undos. */
    class Fx(private val accepted: Set<String>, val kind: String) : Effect() {
        /**
         * Counts apply calls; the assertions expect exactly one for each removal.
         */
        var undone = 0
        override suspend fun apply() { undone++ }
        /**
         * Any effect that is not an Fx is refused, as is an Fx whose kind is missing from
         * accepted.
         */
        override fun accepts(effect: Effect) = effect is Fx && effect.kind in accepted
    }

    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty view.
     */
    private val view = EffectPhotoView(RuntimeEnvironment.getApplication(), null)

    @Test
    fun addingAnEffectRemovesAndUndoesThoseThatRefuseIt() = runBlocking {
        val gradient = Fx(setOf("mask"), "gradient")
        val blur = Fx(emptySet(), "blur")
        val mask = Fx(setOf("gradient"), "mask")
        view.addEffect(gradient)
        view.addEffect(mask)
        // gradient and mask accept each other, so both stay, in the order they were added.
        assertEquals(listOf(gradient, mask), view.effects)
        // blur is refused by both: both are removed (undone once each) and blur stays alone
        view.addEffect(blur)
        assertEquals(listOf(blur), view.effects)
        assertEquals(1, gradient.undone)
        assertEquals(1, mask.undone)
        // adding again is a no-op; removing twice undoes once
        view.addEffect(blur)
        view.removeEffect(blur)
        view.removeEffect(blur)
        assertEquals(0, view.effects.size)
        assertEquals(1, blur.undone)
    }

    @Test
    fun theBaseEffectRefusesEveryOtherAndBlurBackgroundHidesItsViewOnUndo() = runBlocking {
        val bg = PhotoView(RuntimeEnvironment.getApplication())
        val blurBg = BlurBackgroundEffect(bg)
        blurBg.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        assertEquals(android.view.View.VISIBLE, bg.visibility)
        view.addEffect(blurBg)
        // The base effect refuses Fx, so it is removed and undone, which hides bg; only the Fx
        // remains.
        view.addEffect(Fx(emptySet(), "any"))
        assertEquals(android.view.View.GONE, bg.visibility)
        assertEquals(1, view.effects.size)
    }
}
