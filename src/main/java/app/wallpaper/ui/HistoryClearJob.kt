/*
 * Clears the history only after an awaited confirmation dialog returns the confirm text; any other
 * result leaves it untouched.
 */
package app.wallpaper.ui

import app.ui.showDialogAwait
import me.velraren.awsl.ui.wallpaper.HistoryActivity

internal suspend fun historyClearJob(activity: HistoryActivity) {
  val message = "历史记录清除后不可恢复，确定要清除吗？"
  val title = "清除历史记录"
  val cancel = "点错了"
  // 显示确认框
  val result = showDialogAwait(activity, title, message = message, negative = cancel)
  if (result == "确定") {
    activity.viewModel.clear()
  }
}
