package app.ui

import androidx.appcompat.app.AppCompatActivity
import app.dialog.showConfirm
import kotlin.coroutines.suspendCoroutine
import ui.dialog.DialogCallback

/**
 * Shared mutable map with no synchronization; access only from one thread.
 */
val dialogMap = LinkedHashMap<Any, Any>()

/**
 * 支持协程吧
 * @param activity 相应的 activity
 * @param title 弹窗的标题
 * @param positive 确定按钮的文字
 * @param message 弹窗的信息
 * @param negative 取消按钮的文字
 * @return 弹窗回传的结果
 */
suspend fun showDialogAwait(activity: AppCompatActivity, title: String, positive: String = "确定", message: String, negative: String) = suspendCoroutine<Any?> {
    val showDialog = showConfirm(title, message, positive, negative, activity.supportFragmentManager)
    showDialog.setCancelable(true)
    // Positive and negative both resume with the result string; mode 0 or 1 picks the branch.
    showDialog.onConfirm = DialogResultCallback(showDialog, it, 0)
    showDialog.onCancel = DialogResultCallback(showDialog, it, 1)
    // Dismissing without a button press resumes through the dismiss callback instead.
    showDialog.onDismiss = DialogCallback(it, 4)
}
