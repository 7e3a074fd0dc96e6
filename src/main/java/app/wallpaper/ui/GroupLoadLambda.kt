package app.wallpaper.ui

import app.wallpaper3.GroupQueryCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.LoveVM
import ui.dialog.ActivityHelper

/**
 * Reads the group for the current group name off the main path and publishes it only when valid.
 */
class GroupLoadLambda(val viewModel: LoveVM) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // A null repository leaves group null, which then fails the validity check.
    val group = viewModel.repository?.let { dao ->
      withContext(H0.EUYmy_2.nlaQ2, GroupQueryCoroutine(dao, viewModel.groupName, 0))
    }
    if (ActivityHelper.isValid(group)) {
      viewModel.groupNameData.value = group
    }
  }
}
