/*
 * Resumes a suspended coroutine with the Uri paired with an empty message, using a shared flag so
 * it resumes at most once.
 */
package app.wallpaper2

import android.net.Uri
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * 把 uri 作为结果 resume 给协程。
 */
internal class UriResultCallback(
    private val called: Ref.BooleanRef,
    private val continuation: Continuation<Pair<Uri, String>>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // 只 resume 一次，之后的重复回调直接忽略
        if (!called.element) {
            called.element = true
            // A Continuation must not be resumed twice, hence the flag check.
            continuation.resumeWith(Result.success(Pair(uri, "")))
        }
    }
}
