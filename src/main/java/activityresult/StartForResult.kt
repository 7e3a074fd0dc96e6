package activityresult

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.result.ActivityResult
import helper.ActivityHelper

/**
 * Starts the intent from this activity and suspends until its result comes back
 * (ActivityHelper.startForResult, in the extension form its callers use).
 */
suspend fun FragmentActivity.startForResult(intent: Intent): ActivityResult = ActivityHelper.startForResult(this, intent)
