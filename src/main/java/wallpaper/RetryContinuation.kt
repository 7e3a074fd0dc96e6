/*
 * Carries a result and resumeState across suspensions of WallpaperHelper.applyWallpaper. On
 * resumption it stores the result, sets the sign bit of resumeState and re-enters applyWallpaper
 * with null, 0 and itself.
 */
package wallpaper

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
    @JvmField val helper: WallpaperHelper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var resumeState = 0
    @JvmField var loader: WallpaperHelper? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return WallpaperHelper.applyWallpaper(helper, null, 0, this)
    }
}
