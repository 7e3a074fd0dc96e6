package activityresult

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.result.ActivityResult
import app.result.SuspendResultCallback
import kotlin.coroutines.suspendCoroutine
import me.velraren.onactivityresult.OnActivityResultFragment

/**
 * Starts the intent from this activity's headless OnActivityResultFragment and suspends until its
 * result comes back.
 */
suspend fun FragmentActivity.startForResult(intent: Intent): ActivityResult = suspendCoroutine { continuation ->
    val fragment = OnActivityResultFragment.getInstance(this, SuspendResultCallback(0, continuation))
    val requestCode = fragment.nextRequestCode()
    fragment.callback = SuspendResultCallback(requestCode, continuation)
    @Suppress("DEPRECATION")
    fragment.startActivityForResult(intent, requestCode)
}
