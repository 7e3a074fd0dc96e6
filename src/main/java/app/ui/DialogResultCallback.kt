/*
 * Turns dialog button presses and OkHttp callbacks into a result for a suspended coroutine. As a
 * function, t picks the action: 0 and 1 clear the dialog's dismiss hook and resume with the
 * clicked String, while any other value cancels the Call held as owner. As an OkHttp Callback it
 * resumes with the response or the failure.
 */
package app.ui

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import me.velraren.dialog.CommonDialog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DialogResultCallback(private val owner: Any, private val co: Continuation<Any?>, private val t: Int) :
    Function1<Any?, Any?>, Callback {

    constructor(call: Call, continuation: CancellableContinuation<Any?>) : this(call, continuation, 2)

    override fun invoke(result: Any?): Any? {
        when(t){
            0 -> {
                (owner as CommonDialog).onDismiss = null// 已有结果，dismiss 时不再回调
                co.resume(result as String);
            }
            1 -> {
                (owner as CommonDialog).onDismiss = null
                co.resume(result as String);
            }
            else -> {// 协程取消时取消请求
                try {
                    (owner as Call).cancel()
                }catch (e: Throwable){
                }
            }
        }
        return Unit
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures of a call that was cancelled are not passed on.
        if (!call.isCanceled()) co.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        co.resume(response)
    }

}
