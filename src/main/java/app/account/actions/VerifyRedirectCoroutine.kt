/*
 * Follows the same flow as verifyProfile, and differs only in the modify type passed on. Any
 * result other than RESULT_OK, such as pressing back, ends here.
 */
package app.account.actions

import android.app.Activity
import android.content.Intent
import activityresult.startForResult
import me.velraren.awsl.ui.account.ModifyProfileActivity
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity

suspend fun ProfileActivity.verifyRedirect() {
    val intent = Intent(this, VerifyActivity::class.java)
    if (startForResult(intent).resultCode == Activity.RESULT_OK) {
        // Modify type 3 edits the phone number.
        ModifyProfileActivity.start(this, 3)
    }
}
