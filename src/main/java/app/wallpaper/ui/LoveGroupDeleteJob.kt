/*
 * Deletes a favourite group by name through LogoutCoroutine after posting a progress message, and
 * does nothing when the view model has no repository.
 */
package app.wallpaper.ui

import app.model.FavoriteGroup
import app.wallpaper3.LogoutCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.LoveVM

internal suspend fun loveGroupDeleteJob(vm: LoveVM, group: FavoriteGroup) {
  val repo = vm.repository ?: return
  vm.postMessage("正在删除分组", false)
  val response = withContext(Dispatchers.Main) { LogoutCoroutine(repo, group.name).run() }
  // A non-empty response goes to resultData; an empty one just clears the message.
  if (response.isNotEmpty()) {
    vm.resultData.value = response
  } else {
    vm.postMessage("", false)
  }
}
