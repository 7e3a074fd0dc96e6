/*
 * Turns any error into an empty Observable.
 */
package rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * onErrorResumeNext fallback: an error ends the source quietly, as an empty one would.
 */
class ErrorFallback(val kind: Int) : Function<Throwable, ObservableSource<Nothing>> {
    /**
     * Every error type is swallowed alike, so subscribers see completion and never onError.
     */
    override fun apply(t: Throwable): ObservableSource<Nothing> = Observable.empty()
}
