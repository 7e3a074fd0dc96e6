package wallpaper

import me.velraren.awsl.entity.Wallpaper

/**
 * Callbacks of a random wallpaper change (WallpaperHelper and its random source).
 */
interface GroupSelectHandler {
    /** The wallpaper was set. */
    fun setWallpaperAsync(wallpaper: Wallpaper?)

    /** Download progress in percent. */
    fun onDownloadProgress(progress: Int)

    /** A step of the change, e.g. "正在下载壁纸". */
    fun showToast(msg: String)

    /** The change failed with this message. */
    fun showError(error: String)

    /** A step, as WallpaperHelper reports it. */
    fun onProgress(msg: String) = showToast(msg)

    /** Success, as WallpaperHelper reports it. */
    fun onSuccess(wallpaper: Wallpaper?) = setWallpaperAsync(wallpaper)

    /** Failure, as WallpaperHelper reports it. */
    fun onError(error: String) = showError(error)

    /** A failed download, as the download-and-apply step reports it. */
    fun showMessage(msg: String) = showError(msg)
}
