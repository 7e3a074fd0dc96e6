/*
 * Keeps load's loader, pageUrl and hasResult across suspensions. On resumption it stores the
 * result, sets the sign bit of resumeState while keeping its low bits, and re-enters load with
 * false and itself.
 */
package wallpaper

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for ActivityClickHandler.load
internal class FetchContinuation(
    @JvmField val owner: ActivityClickHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var resumeState = 0
    @JvmField var loader: ActivityClickHandler? = null
    @JvmField var pageUrl: String? = null
    @JvmField var hasResult = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return owner.load(false, this)
    }
}
