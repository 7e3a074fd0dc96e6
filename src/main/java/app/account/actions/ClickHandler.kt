package app.account.actions

import android.text.Html
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import checks.NullChecks
import errors.ErrorLogger
import app.ui.handlers.PrivacyClickListener
import helpers.ActivityHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listeners.ActionDispatcher
import me.velraren.awsl.databinding.LoginActivityBinding
import me.velraren.awsl.ui.account.LoginActivity
import me.velraren.awsl.ui.main.PrivacyDialog
import model.LoveStatusDO
import observables.IntervalObservable
import observables.SubscribeHookObserver
import observables.TakeObservable
import observers.ActionObserver
import observers.CallbackObserver
import rx.RxTransforms
import schedulers.SchedulerHolder
import ui.setAllGone
import ui.setAllInvisible
import ui.setGone
import ui.setInvisible
import wallpaper.LoveRepository
import wallpaper.LoveStatusLoader
import java.util.concurrent.TimeUnit

class ClickHandler(
    val views: Any?,
    val binding: Any?,
    val activity: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * `kind` decides how `views`, `binding` and `activity` are cast. Pairing a `kind` with the
     * wrong objects throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val views = this.views as Array<TextView>
                val binding = this.binding as LoginActivityBinding
                val activity = this.activity as LoginActivity
                // When every extra field is GONE, the form switches to username entry with a
                // visible password and returns before the privacy dialog is shown.
                if (views.all { it.visibility == View.GONE }) {
                    binding.confirmInput.hint = "用户名"
                    binding.passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    views.setAllInvisible()
                    binding.resetPwdTv.setGone(false)
                    binding.loginTv.setInvisible(true)

                    Toast.makeText(activity, "为保证账号安全，建议您补充邮箱或手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                val fm = activity.supportFragmentManager
                val spanned = Html.fromHtml(
                    "请你务必审慎阅读、充分理解“隐私保护政策”各条款。<br/><br/>为了向你提供账号登录、壁纸收藏等服务，本应用需要你提供少量个人信息，详细可点击<font color='#D81B60'>《隐私保护政策》</font>进行了解。<br/>如你同意，请点击“同意”开始使用服务。"
                )
                // An existing dialog is reused by its tag, so repeated clicks don't stack up
                // copies.
                val dialog = fm.findFragmentByTag("privacyDialog") as? PrivacyDialog ?: PrivacyDialog()
                dialog.setContent("隐私保护政策", spanned, "同意", "再看看")
                dialog.onAgree = PrivacyClickListener(dialog, 0)
                dialog.onDisagree = PrivacyClickListener(dialog, 1)
                dialog.show(fm, "privacyDialog")
                // The dialog can't be cancelled, so it closes only through "同意" or "再看看".
                dialog.isCancelable = false
                dialog.binding = DeferredAction(0, binding, activity)
            }

            1 -> {
                val views = this.views as Array<TextView>
                val binding = this.binding as LoginActivityBinding
                // If every extra field is VISIBLE, this click collapses the form back to login
                // mode. Otherwise it submits the login.
                val showLogin = views.all { it.visibility == View.VISIBLE }
                if (showLogin) {
                    binding.passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.confirmInput.hint = "用户名 / 邮箱 / 手机号"
                    views.setAllGone(true)
                    binding.resetPwdTv.setGone(true)
                    binding.loginTv.setGone(true)
                } else {
                    // Both values are trimmed, so a password that starts or ends with spaces is
                    // sent without those spaces.
                    val username = binding.confirmInput.text.toString().trim()
                    val password = binding.passwordInput.text.toString().trim()
                    val viewModel = (activity as LoginActivity).viewModel.value
                    viewModel.doLogin(username, password)

                    // One-second ticker driving the binding updates
                    val unit = TimeUnit.SECONDS
                    val scheduler = SchedulerHolder.computation
                    NullChecks.requireNonNull(unit, "unit is null")
                    NullChecks.requireNonNull(scheduler, "scheduler is null")
                    // The delay and period are clamped to be non-negative. Here both are 1, so the
                    // first tick comes after 1 second and then one every second.
                    val interval = IntervalObservable(Math.max(0L, 1L), Math.max(0L, 1L), scheduler)
                    val ticks = TakeObservable(interval)
                    val observable = RxTransforms.applySchedulers(ticks)
                    val onSubscribe = ActionDispatcher(binding, 5)
                    val onNext = ActionDispatcher(CountdownCallback(binding, 0), 6)
                    val onComplete = ActionDispatcher(CountdownCallback(binding, 1), 4)
                    val completeObserver = ActionObserver(onComplete)
                    // Only NullPointerException is let out of the subscribe. Any other throwable
                    // is checked with throwIfFatal, logged, and then rethrown as an NPE with the
                    // original set as its cause.
                    try {
                        val observer = CallbackObserver(completeObserver, onNext)
                        try {
                            observable.subscribe(SubscribeHookObserver(observer, onSubscribe))
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            ActivityHelper.throwIfFatal(e)
                            ErrorLogger.onError(e)
                            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                            npe.initCause(e)
                            throw npe
                        }
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        ActivityHelper.throwIfFatal(e)
                        ErrorLogger.onError(e)
                        val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                        npe.initCause(e)
                        throw npe
                    }
                }
            }

            else -> {
                // A missing status counts as not loved, and it also starts a load.
                val status = p1 as LoveStatusDO?
                val isSuccess = status?.isLove ?: false
                (views as MediatorLiveData<Boolean>).value = isSuccess
                // No status delivered: load it
                if (status == null) {
                    // GlobalScope is not tied to the activity, so the load keeps running after the
                    // screen is closed.
                    GlobalScope.launch {
                        LoveStatusLoader(binding as LoveRepository, activity as String).run()
                    }
                }
            }
        }
    }
}
