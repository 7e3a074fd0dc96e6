/*
 * Handles three kinds of events chosen by kind, and each branch reads the untyped constructor
 * fields as different objects. Kind 0 either switches the login screen into sign-up mode or, when
 * that is not possible, opens a non-cancelable privacy dialog whose follow-up runs through
 * DeferredAction. Kind 1 either switches back to login mode or sends the credentials to the view
 * model and starts a five-tick, one-second countdown whose callbacks get the binding. Any other
 * kind publishes a love status into a LiveData and starts a fetch when no status was delivered.
 */
package app.account.actions

import android.text.Html
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.plugins.RxJavaPlugins
import app.ui.handlers.PrivacyClickListener
import io.reactivex.exceptions.Exceptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listeners.ActionDispatcher
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.main.PrivacyDialog
import me.velraren.awsl.db.dataobj.LoveStatusDO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import app.ui.setAllGone
import app.ui.setAllVisible
import app.ui.setVisible
import app.ui.setVisibleOrInvisible
import app.wallpaper3.GroupViewModel
import java.util.concurrent.TimeUnit

/**
 * The fields are typed Any? because their real type depends on kind, and each branch casts them. A
 * kind that does not match its arguments fails with ClassCastException when invoke runs.
 */
class ClickHandler(
    val views: Any?,
    val binding: Any?,
    val activity: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val views = this.views as Array<TextView>
                val binding = this.binding as LoginActivityBinding
                val activity = this.activity as LoginActivity
                // Sign-up mode is entered only when every extra view is GONE. If even one of them
                // is visible, the privacy dialog is shown instead.
                if (views.all { it.visibility == View.GONE }) {
                    binding.confirmInput.hint = "用户名"
                    // The visible-password variation lets a new password be read while typing.
                    // Kind 1 restores the masked variation.
                    binding.passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (views as Array<View>).setAllVisible()
                    binding.resetPwdTv.setVisible(false)
                    binding.loginTv.setVisibleOrInvisible(false)

                    Toast.makeText(activity, "为保证账号安全，建议您补充邮箱或手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                val fm = activity.supportFragmentManager
                val spanned = Html.fromHtml(
                    "请你务必审慎阅读、充分理解“隐私保护政策”各条款。<br/><br/>为了向你提供账号登录、壁纸收藏等服务，本应用需要你提供少量个人信息，详细可点击<font color='#D81B60'>《隐私保护政策》</font>进行了解。<br/>如你同意，请点击“同意”开始使用服务。"
                )
                // Reusing a dialog already attached under the same tag avoids stacking a second
                // copy when the click repeats.
                val dialog = fm.findFragmentByTag("privacyDialog") as? PrivacyDialog ?: PrivacyDialog()
                dialog.arguments = androidx.core.os.bundleOf("title" to "隐私保护政策", "message" to spanned.toString(), "confirm" to "同意", "cancel" to "再看看")
                dialog.onMessageClick = PrivacyClickListener(dialog, 0)
                dialog.onConfirm = PrivacyClickListener(dialog, 1)
                dialog.show(fm, "privacyDialog")
                // Back presses and outside taps do not dismiss it, so it can only be left through
                // its own buttons.
                dialog.isCancelable = false
                dialog.callback = DeferredAction(0, binding, activity)
            }

            1 -> {
                val views = this.views as Array<TextView>
                val binding = this.binding as LoginActivityBinding
                // Login mode is restored only when all extra views are visible. Any other mix of
                // visibility counts as a submit.
                val showLogin = views.all { it.visibility == View.VISIBLE }
                if (showLogin) {
                    binding.passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.confirmInput.hint = "用户名 / 邮箱 / 手机号"
                    (views as Array<View>).setAllGone(true)
                    binding.resetPwdTv.setVisible(true)
                    binding.loginTv.setVisible(true)
                } else {
                    // Both fields are trimmed, so leading and trailing spaces in the password are
                    // dropped before login.
                    val username = binding.confirmInput.text.toString().trim()
                    val password = binding.passwordInput.text.toString().trim()
                    val viewModel = (activity as LoginActivity).viewModel
                    viewModel.doLogin(username, password)

                    // One-second ticker driving the binding updates
                    val unit = TimeUnit.SECONDS
                    val scheduler = Schedulers.computation()
                    ObjectHelper.requireNonNull(unit, "unit is null")
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                    // The first tick comes after one second and then one comes every second.
                    // take(5) passes ticks 0 through 4, which takes about five seconds, and then
                    // completes.
                    val interval = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler)
                    val ticks = interval.take(5)
                    // Ticks are moved to the main thread because the callbacks work on the
                    // binding's views.
                    val observable = ticks.observeOn(AndroidSchedulers.mainThread())
                    val onComplete = ActionDispatcher(binding, 5)
                    val onSubscribe = ActionDispatcher(CountdownCallback(binding, 0), 6)
                    val onNext = ActionDispatcher(CountdownCallback(binding, 1), 4)
                    val completeObserver = Functions.ON_ERROR_MISSING
                    try {
                        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that
                        // order, so ON_ERROR_MISSING acts as the error handler here and reports
                        // errors to RxJavaPlugins.
                        val observer = LambdaObserver<Long>(onNext, completeObserver, onComplete, onSubscribe)
                        try {
                            observable.subscribe(observer)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            Exceptions.throwIfFatal(e)
                            RxJavaPlugins.onError(e)
                            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                            npe.initCause(e)
                            throw npe
                        }
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        RxJavaPlugins.onError(e)
                        val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                        npe.initCause(e)
                        throw npe
                    }
                }
            }

            else -> {
                val status = p1 as LoveStatusDO?
                val isSuccess = status?.marked ?: false
                (views as MediatorLiveData<Boolean>).value = isSuccess
                // No status delivered: load it
                if (status == null) {
                    // GlobalScope ties the fetch to no lifecycle, so it keeps running after the
                    // screen closes.
                    GlobalScope.launch {
                        (binding as GroupViewModel).fetchLoveStatus(activity as String, true)
                    }
                }
            }
        }
    }
}
