/*
 * Packages a call to EffectPhotoView.drawBaseOnce, with its shared flag, view and canvas, as a
 * no-argument function.
 */
package app.photo.effect

import android.graphics.Canvas

import kotlin.jvm.internal.Ref

import me.velraren.awsl.widget.epv.EffectPhotoView

internal class EffectDrawAction(
    val flag: Ref.BooleanRef,
    val view: EffectPhotoView,
    val canvas: Canvas
) : () -> Unit {
    override fun invoke() {
        EffectPhotoView.drawBaseOnce(flag, view, canvas)
    }
}
