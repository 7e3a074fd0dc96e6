/*
 * Assigns the given wallpapers to a named group through the view model's repository and posts a
 * progress message. If the returned group id is valid, it becomes the view model's current group;
 * otherwise another message is posted.
 */
package app.wallpaper.ui

import app.wallpaper3.WallpaperGroupUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveVM
import helper.ActivityHelper as TextChecks

class SetGroupAction(
    private val vm: LoveVM,
    private val groupName: String,
    private val items: List<Wallpaper>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a repository the action does nothing, not even post the message.
        val repository = this.vm.repository ?: return
        vm.postMessage("\u6b63\u5728\u8bbe\u7f6e\u5206\u7ec4", false)
        // The updater runs on the main dispatcher, and its result may be a null group id.
        val groupId: String? = withContext(Dispatchers.Main) { WallpaperGroupUpdater(this@SetGroupAction.items, repository, this@SetGroupAction.groupName).run() }
        if (TextChecks.isValid(groupId)) {
            vm.currentGroup.value = groupId
        } else {
            vm.postMessage("", false)
        }
    }
}
