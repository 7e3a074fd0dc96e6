package app.result

import android.content.Intent
import kotlin.coroutines.Continuation

/**
 * One result delivered to OnActivityResultFragment.onActivityResult.
 */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

/**
 * What OnActivityResultFragment hands a result to.
 */
interface ActivityResultCallback<T>

/**
 * Resumes the coroutine that started the activity for requestCode with its result.
 */
class SuspendResultCallback(val requestCode: Int, val continuation: Continuation<ActivityResult>) :
    ActivityResultCallback<ActivityResult>
