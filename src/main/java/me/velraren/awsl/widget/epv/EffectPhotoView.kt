package me.velraren.awsl.widget.epv

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.photo.effect.Effect
import app.photo.effect.EffectDrawAction
import app.photo.effect.ObliqueMaskEffectState
import app.photo.effect.draw
import com.github.chrisbanes.photoview.PhotoView
import kotlin.jvm.internal.Ref

/**
 * PhotoView that holds the wallpaper effects in force; adding an effect removes those that do not
 * accept it, and removing one lets it undo itself.
 */
class EffectPhotoView(context: Context, attr: AttributeSet?) : PhotoView(context, attr, 0) {

    val effects = ArrayList<Effect>()

    fun containsEffect(effect: Effect) = effects.contains(effect)

    suspend fun addEffect(effect: Effect) {
        if (containsEffect(effect)) return
        effects.filter { !it.accepts(effect) }.forEach { removeEffect(it) }
        effects.add(effect)
        postInvalidate()
    }

    suspend fun removeEffect(effect: Effect) {
        if (effects.remove(effect)) {
            effect.apply()
            postInvalidate()
        }
    }

    /** The oblique mask draws the image itself (clipped); otherwise the image is drawn as is. */
    override fun onDraw(canvas: Canvas) {
        val flag = Ref.BooleanRef()
        effects.filterIsInstance<ObliqueMaskEffectState>().forEach { it.draw(canvas, EffectDrawAction(flag, this, canvas)) }
        drawBaseOnce(flag, this, canvas)
    }

    private fun drawBase(canvas: Canvas) {
        super.onDraw(canvas)
    }

    companion object {
        /**
         * Draws the image itself at most once per pass: the flag is shared by everything that may
         * ask for the base during one onDraw.
         */
        fun drawBaseOnce(flag: Ref.BooleanRef, view: EffectPhotoView, canvas: Canvas) {
            if (flag.element) return
            flag.element = true
            view.drawBase(canvas)
        }
    }
}
