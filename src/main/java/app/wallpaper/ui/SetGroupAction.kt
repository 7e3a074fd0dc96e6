package app.wallpaper.ui

import C0.YrC7r_2
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.LoveVM
import util.TextChecks

class SetGroupAction(
    private val vm: LoveVM,
    private val groupName: String,
    private val items: List<Wallpaper>,
) : suspend (YrC7r_2) -> Unit {

    override suspend fun invoke(scope: YrC7r_2) {
        val repository = this.vm.repository ?: return
        vm.postMessage("\u6b63\u5728\u8bbe\u7f6e\u5206\u7ec4", false)
        val groupId: String? = repository.setGroup(this.items, this.groupName)
        if (TextChecks.hasText(groupId)) {
            vm.currentGroup.value = groupId
        } else {
            vm.postMessage("", false)
        }
    }
}
