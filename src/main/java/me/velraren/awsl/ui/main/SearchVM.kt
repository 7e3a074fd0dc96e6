/*
 * Holds the search screen's state: the list to search, LiveData for results and messages, plain
 * paging flags, and a history query from the search history DAO. Work runs in viewModelScope, so
 * it is cancelled when the view model is cleared.
 */
package me.velraren.awsl.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.handlers.SearchWallpapersTask
import db.room.AppComponentHolder
import kotlinx.coroutines.launch
import me.velraren.awsl.db.dataobj.SearchHistoryDO
import me.velraren.awsl.entity.Wallpaper
import me.velraren.base.mvvm.BaseVM

class SearchVM : BaseVM() {
    val stateLiveData = MutableLiveData<List<Wallpaper>>()
    lateinit var origins: List<Wallpaper>
    val wallpapers = MutableLiveData<List<Wallpaper>>()
    val loadingText = createMirror<String>(null)
    val errorText = createMirror<String>(null)
    var isLoading: Boolean = false
    var lastKeyword: String = ""
    var hasMore = true
    var searched = false

    val repository = AppComponentHolder.component().searchHistoryDao()

    /**
     * The search history (t_search_history), built once on first access.
     */
    val resultsLiveData by lazy {
        return@lazy repository.findAll()
    }

    /**
     * Searches the server: by author when byAuthor, else by keyword (SearchWallpapersTask).
     */
    fun search(text: String, byAuthor: Boolean = false) {
        viewModelScope.launch {
            // The launched coroutine's own scope is passed into the task.
            SearchWallpapersTask(this@SearchVM, text, byAuthor)(this)
        }
    }

    fun removeSearchKeyword(keyword: SearchHistoryDO) {
        viewModelScope.launch {
            // Fire-and-forget: the caller gets no result or error back.
            repository.delete(keyword)
        }
    }
}
