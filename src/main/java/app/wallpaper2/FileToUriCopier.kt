/*
 * Serves as a Glide target for a downloaded File and copies its bytes to a destination Uri. Every
 * failure reports a message to onError and stops. Only a complete copy runs the media scan and
 * then onCopied.
 */
package app.wallpaper2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 把下载得到的本地 File 内容拷贝到目标 Uri，
 * 成功后通知 [listener] 并调用 [onCopied]，失败则交给 [onError]。
 */
internal class FileToUriCopier(
    private val onError: (String) -> Unit,
    private val context: Context,
    private val uri: Uri,
    private val listener: WallpaperSaver,
    private val onCopied: (Uri) -> Unit
) : CustomTarget<File>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onError.invoke("壁纸下载失败")
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val src = resource as File
        // An IOException while opening and a null stream both end in the storage-access error.
        val targetOut = try {
            context.contentResolver.openOutputStream(uri)
        } catch (e: IOException) {
            null
        }
            ?: run {
                onError.invoke("打开存储路径失败,请授权访问SD卡")
                return
            }
        val copied = try {
            FileInputStream(src).use { input ->
                targetOut.use { output -> input.copyTo(output) }
            }
        } catch (e: IOException) {
            onError.invoke("保存失败")
            return
        }

        // A byte count that differs from the source length, such as after a partial write, is
        // treated as a failed save.
        if (copied == src.length()) {
            listener.notifyMediaScanner(uri)
            onCopied.invoke(uri)
        } else {
            onError.invoke("保存失败")
        }
    }
}
