package app.account.actions

import app.wallpaper3.UserSession
import app.dialog.showConfirm
import me.velraren.awsl.ui.account.ProfileActivity

class ProfileUpdateRunnable(
    private val profileActivity: ProfileActivity,
    private val caseId: Int
) : Runnable {

    /**
     * caseId 0 skips the membership check; any other value warns members first.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                profileActivity.showDeleteAccountDialog()
            }

            else -> {
                // Pro members are warned first that deleting the account forfeits their purchase.
                profileActivity.run {
                    // Only an explicit true shows the warning; a null or false value goes straight
                    // to the delete dialog.
                    if (UserSession.mediatorUser.value == true) {
                        showConfirm(
                            "删除账号", "账号删除后高级会员无法恢复，已支付金额不会退款。", "同意，继续删除", "不同意",
                            supportFragmentManager
                        ).onConfirm = {
                            // The confirm dialog closes itself before the next dialog is opened.
                            showDeleteAccountDialog()
                        }
                    } else {
                        showDeleteAccountDialog()
                    }
                }
            }
        }
    }
}
