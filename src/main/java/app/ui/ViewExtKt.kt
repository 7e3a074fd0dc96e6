package app.ui

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import app.photo.effect.ResumeCallback
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.suspendCancellableCoroutine

fun View.setVisibleOrInvisible(v: Boolean) {
    this.visibility = if (v) View.VISIBLE else View.INVISIBLE
}

/**
 * 直接用于点击事件，代替 OnClickListener
 */
fun View.throttleClicks(onClick: (View?) -> Unit) : Disposable {
    // Only views without a foreground get the custom touch feedback, so an existing foreground
    // ripple is kept.
    if (foreground == null) setTouchFeedback() // 没有 foreground 时使用自定义的点击效果
    // The returned Disposable must be disposed by the caller, or the click subscription outlives
    // the view.
    return throttleFirst().subscribe {
        onClick(this)
    }
}


/**
 * v 为 true 时 gone，否则 visible
 * */
fun View.setGone(v: Boolean){
    this.visibility = if (v) View.GONE else View.VISIBLE
}

/**
 * 对每个 View 调用 setGone
 * */
fun Array<View>.setAllGone(v: Boolean){
    forEach { it.setGone(v)}
}

/**
 * 用于全部 visible
 * */
fun Array<View>.setAllVisible(){
    forEach { it.setVisibleOrInvisible(true)}
}

fun View.fadeTo(alpha: Float) {
    // Skipping an equal alpha avoids cancelling a running fade for no change.
    if (this.alpha == alpha) return
    animate().cancel()
    animate().alpha(alpha).start()
}

/**
 * The continuation resumes once the height animation ends; cancelling the coroutine does not stop
 * the animator.
 */
suspend fun View.animateHeightSuspend(height: Int) = suspendCancellableCoroutine<Unit> { continuation->
    animateHeight(height, ResumeCallback(continuation, 1))
}

fun View.animateHeight(height: Int, callback: ResumeCallback? = null) {
    // Animates from the current measured height, so a view not yet laid out starts from 0.
    val valueAnimator = ValueAnimator.ofInt(this.height, height)
    valueAnimator.addUpdateListener(MotionUpdateListener(this, 2))
    valueAnimator.addListener(AnimatorEndListener(callback, this))
    valueAnimator.start()
}

/**
 * 手动实现一套点击效果
 * **/
fun View.setTouchFeedback(needMask: Boolean = false) {
    // Only logs a warning; the touch listener is still installed on a non-clickable view.
    if (!isClickable) Log.w("ViewExt", "${this} 必须为 clickable，否则点击效果异常")
    setOnTouchListener(ProfileDeleteDialogListener(needMask))//统一处理点击动画
}
