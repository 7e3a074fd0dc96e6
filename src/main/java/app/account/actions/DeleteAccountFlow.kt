/*
 * Walks the user through account deletion in three steps: typing a confirmation phrase, an
 * identity check in VerifyActivity, and a DeleteUserReq sent through ChannelUtils. A failed check,
 * a failed request or a mistyped phrase ends the flow with a toast, while a blank entry ends it
 * with no message.
 */
package app.account.actions

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import activityresult.startForResult
import api.ChannelUtils
import app.dialog.showConfirm
import ui.dialog.ContinuationResumer
import ui.dialog.DialogCallback
import app.util.device.InputDialogFactory
import me.velraren.awsl.proto.UserManage
import me.velraren.awsl.ui.account.ProfileActivity
import me.velraren.awsl.ui.account.VerifyActivity
import app.wallpaper3.DispatchFunction0
import kotlin.coroutines.suspendCoroutine

class DeleteAccountFlow(val activity: ProfileActivity) {

    /**
     * Must be called from a coroutine. It suspends first on the input dialog and then on the
     * activity result.
     */
    suspend fun run() {
        val dialog = activity.supportFragmentManager.let {
            InputDialogFactory.showInputDialog("删除账号", "输入”我清楚删除账号不可恢复“", "确认删除", it)
        }
        val confirmText = "我清楚删除账号不可恢复"
        // Suspends until the dialog reports the entered text
        val input = suspendCoroutine<String> { continuation ->
            dialog.onConfirm = ContinuationResumer(continuation, 1)
            dialog.onCancel = DialogCallback(continuation, 1)
        }

        when {
            // A blank result ends the flow here without any toast.
            input.isBlank() -> return
            // The match is exact, with no trimming, and the phrase leaves out the quote marks
            // shown in the dialog hint.
            input == confirmText -> {
                val verifyResult =
                    activity.startForResult(Intent(activity, VerifyActivity::class.java))
                if (verifyResult.resultCode != Activity.RESULT_OK) {
                    Toast.makeText(activity, "校验失败", Toast.LENGTH_SHORT).show()
                    return
                }
                val request = UserManage.DeleteUserReq.newBuilder().build()
                val result = ChannelUtils.requestChannel(request)
                if (ChannelUtils.isFailed(result)) {
                    Toast.makeText(activity, ChannelUtils.resultMessage(result, "请求失败"), Toast.LENGTH_SHORT).show()
                } else {
                    // This is reached only after the server reports success. The dismiss action is
                    // attached to the dialog that showConfirm returns.
                    showConfirm(
                        "删除账号",
                        "提交成功，七天后将删除账号所有数据，在这期间登录账号则取消账号删除。",
                        "我知道了",
                        "",
                        activity.supportFragmentManager
                    ).onDismiss = DispatchFunction0(activity, 3)
                }
            }
            else -> {
                Toast.makeText(activity, "输入有误", Toast.LENGTH_SHORT).show()
                return
            }
        }
    }
}
