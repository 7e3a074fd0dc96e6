/*
 * Gathers small static entry points: text checks, a suspending start-for-result, dialog wrappers,
 * fatal-error rethrow and hex formatting. Most of them only forward to another call.
 * handleActivityResult ends the wait held in CryptoUtils by resuming its continuation and clearing
 * it.
 */
package helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.showConfirm
import app.result.ActivityResult
import app.result.SuspendResultCallback
import db.room.CryptoUtils
import io.reactivex.exceptions.Exceptions
import me.velraren.onactivityresult.OnActivityResultFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Static helpers R8 merged into one class: text checks, activity results, fatal errors and hex.
 */
object ActivityHelper {

    /** True when text is neither null nor empty. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Same as isValid, under the name some callers use. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = isValid(text)

    /** Starts intent from activity and suspends until its result arrives. */
    suspend fun startForResult(activity: FragmentActivity, intent: Intent): ActivityResult = suspendCoroutine { cont ->
        val fragment = OnActivityResultFragment.getInstance(activity, SuspendResultCallback(0, cont))
        // The fragment is first fetched with a placeholder callback for code 0. The real code is
        // known only after this call, so the callback is replaced below.
        val requestCode = fragment.nextRequestCode()
        fragment.callback = SuspendResultCallback(requestCode, cont)
        // The callback with the real code is set before the activity starts, so it is in place
        // before any result can come back.
        fragment.startActivityForResult(intent, requestCode)
    }

    // Names other callers use for startForResult.
    suspend fun startActivityForResult(activity: FragmentActivity, intent: Intent) = startForResult(activity, intent)
    suspend fun awaitResult(activity: FragmentActivity, intent: Intent) = startForResult(activity, intent)
    suspend fun startVerifyActivity(activity: FragmentActivity, intent: Intent) = startForResult(activity, intent)

    /** Shows a CommonDialog (an empty cancel hides that button); see app.dialog.showConfirm. */
    @JvmStatic
    fun showConfirmDialog(title: String, message: String, confirm: String, cancel: String, fm: FragmentManager) =
        showConfirm(title, message, confirm, cancel, fm)

    /**
     * Makes exactly the same call as showConfirmDialog.
     */
    @JvmStatic
    fun showMessageDialog(title: String, message: String, confirm: String, cancel: String, fm: FragmentManager) =
        showConfirm(title, message, confirm, cancel, fm)

    /**
     * Resumes the wallpaper-picker wait of CryptoUtils with the result of request 10000; returns
     * false for any other request so the activity handles it.
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 10000) return false
        // When nothing is waiting, no continuation is resumed, but the request still counts as
        // handled and true is returned.
        CryptoUtils.pendingContinuation?.resume(ActivityResult(requestCode, resultCode, data))
        // A continuation may be resumed only once.
        CryptoUtils.pendingContinuation = null
        return true
    }

    /**
     * RxJava rethrows errors it treats as fatal, such as VirtualMachineError, and returns normally
     * for any other.
     */
    @JvmStatic
    fun throwIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)

    /** Each byte as two uppercase hex digits. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }
}
