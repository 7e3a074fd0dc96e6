/*
 * Loads the full-size image for a wallpaper fragment as a suspend block run in a coroutine scope.
 * It shows the preview in the photo view, downloads the original to a file through Glide, checks
 * that file on the IO dispatcher, then decodes a bitmap at the given width and height. On success
 * the bitmap replaces the preview, is stored on the fragment and is handed to the effect helper.
 * Each failure shows a message and ends the method, and a failed download with no recorded
 * progress can also report the wallpaper to the server.
 */
package app.wallpaper.ui

import androidx.work.impl.model.dQfJj
import api.LoveApi as WallpaperApi
import com.bumptech.glide.Glide
import image.CheckImageFileLambda
import app.wallpaper.LiveDataCache as DownloadProgress
import app.core.util.loadAsFile
import app.core.util.loadBitmap
import com.bumptech.glide.load.model.GlideUrl as HeaderUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import app.net.wallpaper.NetworkClients as ApiClient
import me.velraren.ext.applySchedulers
import rx.ErrorFallback
import app.settings.SettingsStore
import ui.support.UiHelpers

class LoadOriginalImageLambda(
    val fragment: WallpaperFragment,
    val url: String,
    val previewUrl: String,
    val cacheKey: String,
    val width: Int,
    val height: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // URLs on one host are wrapped in a GlideUrl built with dQfJj(), and all others go to
        // Glide as a plain string, which is why the type is Any.
        val imageUrl: Any = if (url.contains("acgpic.net")) {
            HeaderUrl(url, dQfJj())
        } else {
            url
        }
        val requestManager = Glide.with(fragment.binding.effectPhotoView)
        // show the preview while the original is downloading
        val previewTarget = if (previewUrl.isNotEmpty()) {
            Glide.with(fragment.binding.effectPhotoView)
                .load(previewUrl)
                .into(fragment.binding.effectPhotoView)
        } else {
            null
        }
        // A null file means the download failed, so everything after this branch can rely on
        // having a file.
        val file = loadAsFile(requestManager, imageUrl)
        if (file == null) {
            // With no value in the LiveData, progress counts as 0.
            val progress = DownloadProgress.getLiveData(url).value ?: 0
            // The report is sent only when nothing was downloaded, the fragment is hosted by
            // WallpaperActivity and the URL is the fragment's current wallpaper. The call is not
            // awaited, and its errors are replaced through ErrorFallback.
            if (progress == 0 && fragment.context is WallpaperActivity && url == fragment.wallpaper.url) {
                val builder = ApiClient.retrofit
                builder.baseUrl(me.velraren.awsl.net.ServerConfig.AWSL_URL)
                builder.build().create(WallpaperApi::class.java)
                    .reportInvalid(fragment.wallpaper)
                    .onErrorResumeNext(ErrorFallback(0))
                    .applySchedulers()
                    .subscribe()
            }
            fragment.showMessage("\u52a0\u8f7d\u539f\u56fe\u5931\u8d25")
            return
        }
        // The check runs on the IO dispatcher, and a false result shows a message without decoding
        // a bitmap.
        val parsed = withContext(Dispatchers.IO, CheckImageFileLambda(file, fragment.requireContext()))
        when {
            !parsed -> {
                fragment.showMessage("\u539f\u56fe\u89e3\u6790\u5931\u8d25")
            }
            else -> {
                val bitmap = loadBitmap(requestManager, file, width, height)
                if (bitmap == null) {
                    fragment.showMessage("\u52a0\u8f7d\u539f\u56fe\u5931\u8d25")
                    return
                }

                // The preview request is cleared only after the bitmap exists, so the preview
                // stays visible until it can be replaced.
                previewTarget?.request?.clear()
                val binding = fragment.binding
                val outW = bitmap.width
                val outH = bitmap.height
                fragment.bm = bitmap
                binding.effectPhotoView.setImageBitmap(bitmap)
                // An explicit Boolean argument decides on its own, so false blocks the mode even
                // for landscape. Without that argument, a 1920x1080 bitmap qualifies only if
                // autoH2Mode is on.
                if (fragment.arguments?.get("extra.h2Mode") as? Boolean
                        ?: (outW > outH && SettingsStore.instance.autoH2Mode)
                ) {
                    fragment.applyDisplayMode()
                }
                // bm was assigned above, so the non-null assertion holds here.
                fragment.effectHelper?.invoke(url, fragment.bm!!)
            }
        }
    }
}
