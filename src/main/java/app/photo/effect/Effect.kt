package app.photo.effect

abstract class Effect {

    abstract suspend fun draw()

    /**
     * Combining with any other effect is refused unless a subclass overrides this.
     */
    open fun supportsEffect(effect: Effect): Boolean {
        return false
    }


}
