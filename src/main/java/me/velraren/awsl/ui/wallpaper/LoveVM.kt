package me.velraren.awsl.ui.wallpaper

import androidx.compose.runtime.internal.StabilityInferred
import me.velraren.base.mvvm.BaseVM
import app.util.ListMerger
import androidx.lifecycle.viewModelScope
import app.wallpaper.ui.SetGroupAction
import kotlinx.coroutines.launch
import me.velraren.awsl.entity.Wallpaper
import app.model.FavoriteGroup
import app.wallpaper.ui.loveGroupDeleteJob
import app.wallpaper.ui.loveVmSaveJob

@StabilityInferred(parameters = 0)
class LoveVM : BaseVM() {

  /**
   * The repository may be null, so each source below is mirrored from a nullable value.
   */
  val repository = ListMerger.getCurrentRepository()

  var wallpapers = createMirror(repository?.allWallpapers)
  val groups = createMirror(repository?.groupsLiveData)
  /**
   * LoveActivity replaces this with a group-based source when it is opened for a group.
   */
  var favorites = createMirror(repository?.unreadCount)
  var groupName = ""

  // The error message of a failed favourites call (load, move, ungroup, delete, unfavourite),
  // under the names the favourites helpers read; messageData is what the screen shows.
  val groupNameData get() = messageData
  val resultData get() = messageData
  val currentGroup get() = messageData
  val errorData get() = messageData
  // the group tiles, as LoveActionHandler reads them
  val lazyValue get() = groups

  // Loads the next page of the current group (or of the ungrouped list)
  suspend fun sortWallpapers() = loveVmSaveJob(this)

  suspend fun deleteGroup(group: FavoriteGroup) = loveGroupDeleteJob(this, group)

  // Takes the wallpapers out of the given group (ActionLambda 6, the ungroup action)
  fun setGroup(groupName: String, wallpapers: List<Wallpaper>) = viewModelScope.launch(block = SetGroupAction(this, groupName, wallpapers))
}
