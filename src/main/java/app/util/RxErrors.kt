package app.util

import io.reactivex.Observable

/** Drops an error: the stream then just completes. */
fun <T : Any> Observable<T>.ignoreErrors(): Observable<T> = onErrorResumeNext(Observable.empty())
