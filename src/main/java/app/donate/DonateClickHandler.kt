/*
 * Maps kind to an action: 0 finishes the activity, while 1 and every other value first need
 * ensureLoggedIn to return true, then pay the order or launch WeChat payment in the view model's
 * scope.
 */
package app.donate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.pro.DonateActivity
import me.velraren.awsl.ui.pro.DonateVM

class DonateClickHandler(private val activity: DonateActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> activity.finish()
            1 -> if (activity.ensureLoggedIn()) activity.viewModel.payOrder(activity)
            else -> if (activity.ensureLoggedIn()) {
                val vm: DonateVM = activity.viewModel
                vm.viewModelScope.launch { WeChatPayCoroutine(vm, activity).pay() }
            }
        }
    }
}
