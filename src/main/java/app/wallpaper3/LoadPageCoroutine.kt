/*
 * Fetches one page of loved wallpapers into the view model's LiveData, either the combined list or
 * one group's list, then saves each as loved. It returns an empty string on success and an error
 * message otherwise.
 */
package app.wallpaper3

import androidx.lifecycle.MutableLiveData
import com.tencent.bugly.crashreport.CrashReport
import me.velraren.awsl.db.dataobj.LoveStatusDO
import me.velraren.awsl.entity.Wallpaper

suspend fun loadPage(vm: GroupViewModel, groupId: String, page: Int): String? {
    // If a load is already running, this returns the same empty string as a success and fetches
    // nothing.
    if (vm.initialized) return ""
    vm.initialized = true
    try {
        val wallpapers = vm.api().getLoves(vm.session.token, groupId, page, 2).run {
            if (isFailure) {
                vm.initialized = false
                return message
            }
            if (data?.loves == null) {
                vm.initialized = false
                return "获取失败"
            }
            data!!
        }
        // An empty groupId targets the combined list. Page 0 replaces the list and refreshes the
        // groups and unread total, while later pages append.
        if (groupId.isEmpty()) {
            val old = if (page == 0) emptyList() else vm.allWallpapers.value!!
            if (page == 0) {
                vm.groupsLiveData.value = wallpapers.groups ?: vm.groupsLiveData.value ?: emptyList()
                vm.unreadCount.value = wallpapers.total
            }
            vm.allWallpapers.value = old + wallpapers.loves
        } else {
            val groupLiveDate = vm.groupWallpapers(groupId) as MutableLiveData<List<Wallpaper>>
            val old = if (page == 0) emptyList() else groupLiveDate.value!!
            groupLiveDate.value = old + wallpapers.loves
        }
        val insert = vm.loveStatusDao.save(*wallpapers.loves.map { LoveStatusDO(it.id, true) }.toTypedArray())
        vm.initialized = false
        return ""
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        vm.initialized = false
        return "加载异常，请稍后再试"
    } finally {
        // This runs on every exit, including the early returns inside run, so the flag is always
        // cleared.
        vm.initialized = false
    }
}
