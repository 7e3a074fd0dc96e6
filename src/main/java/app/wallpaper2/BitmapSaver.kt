/*
 * Writes a Bitmap as lossless PNG to a content Uri inside an RxJava Observable, emits whether the
 * write succeeded and then completes.
 */
package app.wallpaper2

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.OutputStream

/**
 * 保存 Bitmap 的 ObservableOnSubscribe：
 *  - subscribe: host=WallpaperSaver, extra=Uri, payload=Bitmap，把 Bitmap 以 PNG 写入 Uri
 */
internal class BitmapSaver(
    private val host: Any?,
    private val extra: Comparable<*>?,
    private val payload: Any?,
    private val kind: Int
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val bitmap = payload as Bitmap
        val write = host as WallpaperSaver
        val uri = extra as Uri
        val outputStream: OutputStream? =
            write.context.applicationContext.contentResolver.openOutputStream(uri)
        // A null stream or a false compress result emits false; once a stream is opened, it is
        // closed either way.
        val success = outputStream?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (success) {
            emitter.onNext(true)
        } else {
            emitter.onNext(false)
        }
        // onComplete is skipped if the subscriber disposed after receiving the value.
        if (emitter.isDisposed) return
        emitter.onComplete()
    }
}
