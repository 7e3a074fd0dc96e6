package app.wallpaper2

import android.graphics.Bitmap
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableFutureKt
import C0.mTBn2_2
import d0.dQfJj
import j0.yTHXZ
import o0.wfieo
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/**
 * 保存 Bitmap 的回调，同时作为 futures 的 Resolver：
 *  - nlaQ2: host=WallpaperSaver, extra=Uri, payload=Bitmap，把 Bitmap 以 PNG 写入 Uri
 *  - kind==1 (Resolver): host=Executor, extra=String, payload=Function0
 *  - 其他 kind (Resolver): host=CoroutineContext, payload=Function2
 */
internal class BitmapSaver(
    private val host: Any?,
    private val extra: Comparable<*>?,
    private val payload: Any?,
    private val kind: Int
) : dQfJj, CallbackToFutureAdapter.Resolver<Any> {

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any>
    ): Any? {
        return when (kind) {
            1 -> ListenableFutureKt.D0WjR(
                host as Executor,
                extra as String,
                payload as Function0<*>,
                completer
            )
            else -> ListenableFutureKt.yTHXZ(
                host as CoroutineContext,
                extra as mTBn2_2,
                payload as Function2<*, *, *>,
                completer
            )
        }
    }

    override fun nlaQ2(emitter: wfieo) {
        val bitmap = payload as Bitmap
        val write = host as WallpaperSaver
        val uri = extra as Uri
        val outputStream: OutputStream? =
            write.context.applicationContext.contentResolver.openOutputStream(uri)
        val success = outputStream?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (success) {
            emitter.nlaQ2(true)
        } else {
            emitter.nlaQ2(false)
        }
        if (emitter.get() == yTHXZ.DISPOSED) return
        try {
            emitter.wfieo.D0WjR()
        } finally {
            yTHXZ.nlaQ2(emitter)
        }
    }
}
