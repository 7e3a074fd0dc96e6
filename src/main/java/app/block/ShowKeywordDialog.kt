/*
 * Asks the user for a block keyword and hands it to SaveBlockKeyword. invoke shows an input
 * dialog, suspends until a dialog callback resumes it with a string, and then saves that string in
 * a new coroutine.
 */
package app.block

import androidx.lifecycle.viewModelScope
import app.util.device.InputDialogFactory
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.draw.BlockActivity
import ui.dialog.ContinuationResumer
import ui.dialog.DialogCallback

class ShowKeywordDialog(private val activity: BlockActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val fm = activity.supportFragmentManager
        // The coroutine stays suspended until the confirm or cancel callback resumes the
        // continuation, and a continuation may be resumed only once.
        val keyword = suspendCoroutine<String> { cont ->
            InputDialogFactory.showNameInputDialog(fm, "屏蔽关键词").apply {
                onConfirm = ContinuationResumer(cont, 0)
                onCancel = DialogCallback(cont, 0)
            }
        }
        val vm = activity.viewModel
        // The save runs in viewModelScope rather than the caller's scope, so it is bound to the
        // view model's lifetime.
        vm.viewModelScope.launch { SaveBlockKeyword(keyword, vm)(this) }
    }
}
