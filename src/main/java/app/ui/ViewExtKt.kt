/*
 * View helpers for visibility, throttled clicks, fades and height animation. animateHeight drives
 * layoutParams.height with a ValueAnimator and reports the end through AnimatorEndListener.
 * animateHeightSuspend wraps that in a cancellable coroutine.
 */
package app.ui

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

fun View.setVisibleOrInvisible(v: Boolean) {
    this.visibility = if (v) View.VISIBLE else View.INVISIBLE
}

/**
 * 直接用于点击事件，代替 OnClickListener
 */
fun View.throttleClicks(onClick: (View?) -> Unit) : Disposable {
    if (foreground == null) setTouchFeedback() // 没有 foreground 时使用自定义的点击效果
    // Clicks within 500 ms after one that fired are dropped; the returned Disposable ends the
    // subscription.
    return clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
        onClick(this)
    }
}


/**
 * v 为 true 时 gone，否则 visible
 * */
fun View.setGone(v: Boolean){
    this.visibility = if (v) View.GONE else View.VISIBLE
}

fun View.setGoneFlag(v: Boolean) = setGone(v)

/**
 * v 为 true 时 visible，否则 gone
 * */
fun View.setVisible(v: Boolean) = setGone(!v)

fun View.visible(v: Boolean) = setGone(!v)

/**
 * 对每个 View 调用 setGone
 * */
fun Array<View>.setAllGone(v: Boolean){
    forEach { it.setGone(v)}
}

@JvmName("setAllGoneOf")
fun setAllGone(views: Array<View>, v: Boolean) = views.setAllGone(v)

fun Array<View>.setAllInvisible(){
    forEach { it.setVisibleOrInvisible(false)}
}

/**
 * 用于全部 visible
 * */
fun Array<View>.setAllVisible(){
    forEach { it.setVisibleOrInvisible(true)}
}

fun View.fadeTo(alpha: Float) {
    // Equal alpha skips the call; otherwise any running view animation is cancelled, so the new
    // fade starts from the current alpha.
    if (this.alpha == alpha) return
    animate().cancel()
    animate().alpha(alpha).start()
}

suspend fun View.animateHeightSuspend(height: Int) = suspendCancellableCoroutine<Unit> { continuation->
    animateHeight(height, ResumeCallback(continuation, 1))
}

fun View.animateHeight(height: Int, callback: ResumeCallback? = null) {
    // Starts from the current height, so a view not yet laid out (height 0) grows from zero.
    val valueAnimator = ValueAnimator.ofInt(this.height, height)
    valueAnimator.addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
    valueAnimator.addListener(AnimatorEndListener(callback, this))
    valueAnimator.start()
}

/**
 * 手动实现一套点击效果
 * **/
fun View.setTouchFeedback(needMask: Boolean = false) {
    // Only warns; the touch listener is installed either way.
    if (!isClickable) Log.w("ViewExt", "${this} 必须为 clickable，否则点击效果异常")
    setOnTouchListener(ProfileDeleteDialogListener(needMask))//统一处理点击动画
}
