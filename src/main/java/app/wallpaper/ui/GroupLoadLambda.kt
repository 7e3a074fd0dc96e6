/*
 * Loads page 0 of the view model's current group with loadPage on the main dispatcher. The result
 * is published to groupNameData only when ActivityHelper.isValid accepts it.
 */
package app.wallpaper.ui

import app.wallpaper3.loadPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.LoveVM
import helper.ActivityHelper

class GroupLoadLambda(val viewModel: LoveVM) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // With no repository, group stays null and loadPage is never called.
    val group = viewModel.repository?.let { dao ->
      withContext(Dispatchers.Main) { loadPage(dao, viewModel.groupName, 0) }
    }
    if (ActivityHelper.isValid(group)) {
      viewModel.groupNameData.value = group
    }
  }
}
