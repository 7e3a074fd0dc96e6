package app.wallpaper.ui

import me.velraren.awsl.ui.wallpaper.HistoryVM

// Append values to the history list
private fun HistoryVM.append(values: ArrayList<Any?>) {
    // A null list is treated as empty, so the first page starts a new list.
    historyData.value = historyData.value.orEmpty() + values
    // If no new values are appended, we consider that all data has been loaded.
    hasMore = values.isNotEmpty()
}
