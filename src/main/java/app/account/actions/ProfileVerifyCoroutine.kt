/*
 * Opens VerifyActivity and waits for its result through startForResult. Only RESULT_OK moves on to
 * the profile editor, so a cancelled verification changes nothing.
 */
package app.account.actions

import android.app.Activity
import android.content.Intent
import activityresult.startForResult
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity

suspend fun ProfileActivity.verifyProfile() {
    val intent = Intent(this, VerifyActivity::class.java)
    if (startForResult(intent).resultCode == Activity.RESULT_OK) {
        // Modify type 2 edits the e-mail address.
        ModifyProfileActivity.start(this@verifyProfile, 2)
    }
}
