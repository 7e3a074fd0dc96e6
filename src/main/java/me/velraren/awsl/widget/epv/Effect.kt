/*
 * Base for effects: no conflicts by default, detach is suspending.
 */
package me.velraren.awsl.widget.epv

abstract class Effect {
    open fun conflictWith(effect: Effect) = false
    abstract suspend fun detach()
}
