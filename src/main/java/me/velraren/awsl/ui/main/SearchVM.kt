package me.velraren.awsl.ui.main

import androidx.lifecycle.viewModelScope
import db.room.AppComponentHolder
import kotlinx.coroutines.launch
import me.velraren.base.mvvm.BaseVM

class SearchVM : BaseVM() {
    val stateLiveData = createMirror<Any?>(null)
    lateinit var wallpapers: List<Any>
    var isLoading: Boolean = false
    var keyword: String = ""
    var autoLoad = true
    var searchByTag = false

    val repository = AppComponentHolder.component().appEntityDao()

    /**
     * Built once from keyword and searchByTag as they are on first access; later search calls
     * change those fields but not this query.
     */
    val resultsLiveData by lazy {
        return@lazy if (searchByTag) {
            repository.findByTag(keyword)
        } else {
            // Trailing % makes this a prefix match, e.g. "cat" matches "cat" and "catalog".
            repository.search("${keyword.trim()}%")
        }
    }

    fun search(text: String, reset: Boolean) {
        viewModelScope.launch {
            // Load-more calls (reset false) are dropped while loading or when autoLoad is off;
            // reset calls always go through.
            if (!reset) {
                if (!autoLoad || isLoading) {
                    return@launch
                }
            }
            keyword = text
            isLoading = true
            // A leading # switches to tag lookup, e.g. "#sky".
            searchByTag = text.startsWith("#")
            stateLiveData.postValue(text)
            isLoading = false
        }
    }
}
