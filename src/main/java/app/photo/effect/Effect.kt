/*
 * Base photo effect: a suspending apply step, and accepts() that rejects every effect unless
 * overridden.
 */
package app.photo.effect

abstract class Effect {

    abstract suspend fun apply()

    open fun accepts(effect: Effect): Boolean {
        return false
    }


}
