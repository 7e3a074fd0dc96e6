/*
 * Runs LoveStatusCheck for the view model's group name on the IO dispatcher; the result is null
 * when there is no repository.
 */
package app.wallpaper.ui

import app.wallpaper3.LoveStatusCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.ui.wallpaper.LoveVM

internal suspend fun loveVmSaveJob(vm: LoveVM) {
  val starId = vm.repository?.run {
    withContext(Dispatchers.IO) { LoveStatusCheck(this@run, vm.groupName).check() }
  }
}
