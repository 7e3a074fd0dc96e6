/*
 * Toggles the favorite state of one wallpaper. If the view model's result flag is not true, it
 * collects the wallpaper, optionally into a group; otherwise it removes it. Along the way it may
 * suspend on one or two dialogs to pick or name a group, posts progress and errors through the
 * view model, and flips the flag only when the task returns an empty error string.
 */
package app.wallpaper.ui

import androidx.fragment.app.FragmentManager
import app.wallpaper3.CancelCollectTask
import app.wallpaper3.CanAddToCollectionCheck
import app.wallpaper3.CollectWallpaperTask
import app.wallpaper3.GroupViewModel
import app.util.ListMerger
import app.util.device.InputDialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.wallpaper.WallpaperVM
import app.settings.SettingsStore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FavoriteToGroupAction(private val viewModel: WallpaperVM, private val repository: GroupViewModel, private val wallpaper: Wallpaper, private val fragmentManager: FragmentManager) {
    suspend fun favorite() {
        val dataHandler = viewModel.messageData
        val collected = viewModel.resultLiveData
        // A null flag counts as not collected, so an unknown state leads to collecting.
        if (collected.value != true) {
            // The quota check runs on the IO dispatcher; when it returns false, the limit message
            // is posted and nothing is collected.
            if (!(withContext(Dispatchers.IO) { CanAddToCollectionCheck(repository).run() })) {
                dataHandler.postValue("非高级版收藏数量已达上限")
                return
            }

            val config = SettingsStore.instance

            // An empty group means the wallpaper is stored without a group; it stays empty when
            // grouping is off or no groups exist.
            var group = ""
            (repository.groupsLiveData.value ?: emptyList()).let {
                if (config.useGroup && it.isNotEmpty()) {
                    // The two fixed options take indices 0 and 1, so existing groups start at
                    // index 2: with groups A and B the list is fixed, fixed, A, B.
                    val groupNames = listOf("收藏并关闭分组功能", "不分组") + it.map { g ->
                        g.name
                    }

                    // Suspends until the list dialog reports a choice; confirming or cancelling
                    // without a choice resumes with null, which aborts the whole favorite.
                    val selected = suspendCoroutine<Pair<Int, String>?> { continuation ->
                        ListMerger.showListDialog("选择分组", groupNames, fragmentManager).let {
                            it.listener = { index: Int, item: String ->
                                continuation.resume(Pair(index, item))
                            }
                            it.onConfirm = {
                                continuation.resume(null)
                            }
                            it.onCancel = {
                                continuation.resume(null)
                            }
                        }
                    } ?: return

                    // An index outside the list asks for a new group name instead; cancelling that
                    // dialog yields an empty name, which aborts.
                    if (selected.first < 0 || selected.first >= groupNames.size) {
                        group = suspendCoroutine<String> { continuation ->
                            InputDialogFactory.showNameInputDialog(fragmentManager, "分组").let {
                                it.onConfirm = { name: String ->
                                    continuation.resume(name)
                                }
                                it.onCancel = {
                                    continuation.resume("")
                                }
                            }
                        }
                        if (group.isEmpty()) return
                    } else {
                        // Matching is by label text, so a user group named like a fixed option is
                        // treated as that option.
                        group = selected.second
                        if (group == "收藏并关闭分组功能") {
                            group = ""
                            // Turning grouping off in settings makes later favorites skip the
                            // picker.
                            config.useGroup = false
                        }
                        if (group == "不分组") {
                            group = ""
                        }
                    }
                }
            }
            viewModel.postMessage("正在收藏", false)

            // The collect task runs on the Main dispatcher, and an empty returned string means
            // success.
            val errMsg = withContext(Dispatchers.Main) { CollectWallpaperTask(wallpaper, repository, group).run() }
            if (errMsg.isEmpty()) {
                viewModel.postMessage("", false)
                collected.value = true
            } else {
                dataHandler.value = errMsg
            }
        } else {
            viewModel.postMessage("取消收藏", false)
            // On failure the error is shown and the flag stays true, so the wallpaper still counts
            // as collected.
            val errorMsg = withContext(Dispatchers.Main) { CancelCollectTask(repository, wallpaper.id).run() }
            if (errorMsg.isNotEmpty()) {
                dataHandler.value = errorMsg
                return
            }
            viewModel.postMessage("", false)
            collected.value = false
        }
    }
}
