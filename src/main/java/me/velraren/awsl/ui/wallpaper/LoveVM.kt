package me.velraren.awsl.ui.wallpaper

import androidx.compose.runtime.internal.StabilityInferred
import me.velraren.base.mvvm.BaseVM
import app.util.ListMerger
import androidx.lifecycle.viewModelScope
import app.wallpaper.ui.SetGroupAction
import kotlinx.coroutines.launch
import me.velraren.awsl.entity.Wallpaper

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

  // Takes the wallpapers out of the given group (ActionLambda 6, the ungroup action)
  fun setGroup(groupName: String, wallpapers: List<Wallpaper>) = viewModelScope.launch(block = SetGroupAction(this, groupName, wallpapers))
}
