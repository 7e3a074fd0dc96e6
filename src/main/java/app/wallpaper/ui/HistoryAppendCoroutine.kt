package app.wallpaper.ui

import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.wallpaper.HistoryVM

class HistoryAppendCoroutine(val viewModel: HistoryVM, val values: List<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.append(ArrayList(values))
}

// Append values to the history list
private fun HistoryVM.append(values: ArrayList<Any?>) {
    // A null list is treated as empty, so the first page starts a new list.
    historyData.value = historyData.value.orEmpty() + values
    // If no new values are appended, we consider that all data has been loaded.
    hasMore = values.isNotEmpty()
}
