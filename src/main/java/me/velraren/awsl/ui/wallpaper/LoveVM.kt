package me.velraren.awsl.ui.wallpaper

import androidx.compose.runtime.internal.StabilityInferred
import me.velraren.base.mvvm.BaseVM
import app.util.ListMerger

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
}
