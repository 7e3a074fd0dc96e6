/*
 * Starts a load of the next approved page only if requestedPage is not already ahead of page.
 */
package upload.request

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.share.ApproveListVM

class LoadMoreApproveAction(private val vm: ApproveListVM) {
    suspend operator fun invoke() {
        vm.requestParams.let {
            if (it.requestedPage <= it.page) {
                // Claims the page before launching, so repeated calls launch no duplicate load.
                it.requestedPage = it.page + 1
                vm.viewModelScope.launch {
                    LoadApproveListAction(vm)()
                }
            }
        }
    }
}
