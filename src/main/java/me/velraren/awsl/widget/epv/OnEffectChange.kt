/*
 * Callback that receives the effect whose parameters just changed.
 */
package me.velraren.awsl.widget.epv

interface OnEffectChange {
    fun onEffectChange(effect: Effect)
}
