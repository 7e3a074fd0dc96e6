/*
 * Assigns the given wallpapers to groupName through GroupAssignCoroutine on the main dispatcher.
 * It posts a progress message first, then publishes a valid result or posts an empty message.
 */
package app.wallpaper.ui

import app.wallpaper3.GroupAssignCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveVM
import helper.ActivityHelper

class GroupSetLambda(val viewModel: LoveVM, val groupName: String, val items: List<Wallpaper>) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // Without a repository nothing happens, not even the progress message.
    val dao = viewModel.repository ?: return
    viewModel.postMessage("正在设置分组", false)
    // The current group name is captured before the assignment and passed as the previous group.
    val prev = viewModel.groupName
    val result = withContext(Dispatchers.Main) { with(GroupAssignCoroutine(items, dao, groupName, prev)) { invoke() } }
    if (ActivityHelper.isValid(result)) {
      viewModel.groupNameData.value = result
    } else {
      // The empty message takes the place of the progress text when the result is rejected.
      viewModel.postMessage("", false)
    }
  }
}
