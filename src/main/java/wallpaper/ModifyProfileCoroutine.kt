package wallpaper

/**
 * Posted on the main thread by KindObserver (kind 0): hands the download progress of [helper] to
 * its listener. [kind] selects the callback; 0 is the only one used.
 */
class ModifyProfileCoroutine(
    private val helper: WallpaperHelper,
    private val percent: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            helper.listener?.onIndexChanged(percent)
        }
    }
}
