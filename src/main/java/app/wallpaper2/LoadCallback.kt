/*
 * Turns the Boolean outcome of a bitmap write into one of two callbacks. On success the saver
 * notifies the media scanner about uri before onSuccess receives it. On failure a fixed error text
 * goes to onError, and no scan happens.
 */
package app.wallpaper2

import android.net.Uri

/**
 * Result of [BitmapSaver]'s write: a written bitmap is announced to the media scanner and reported
 * as [uri], a failed one as an error (as [FileToUriCopier] does for a downloaded original).
 */
internal class LoadCallback(
    private val saver: WallpaperSaver,
    private val uri: Uri,
    private val onSuccess: (Uri?) -> Unit,
    private val onError: (String) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(written: Boolean) {
        if (written) {
            saver.notifyMediaScanner(uri)
            onSuccess(uri)
        } else {
            onError("保存失败")
        }
    }
}
