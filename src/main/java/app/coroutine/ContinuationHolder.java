/*
 * Pairs a fixed SafeContinuation with a mutable resumeCount that starts at 0.
 */
package app.coroutine;

import kotlin.coroutines.SafeContinuation;

public final class ContinuationHolder {

    public final SafeContinuation continuation;
    public int resumeCount;

    public ContinuationHolder(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }
}
