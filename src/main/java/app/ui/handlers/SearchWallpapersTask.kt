/*
 * Fetches one page of wallpaper search results and publishes them, or an error, into the view
 * model's observable fields. The view model's lastKeyword, hasMore and isLoading carry the paging
 * state between calls. invoke first records the keyword in history on the IO dispatcher, then
 * fetches by author or by a date cursor, and emit updates errorText, hasMore and wallpapers.
 */
package app.ui.handlers

import app.wallpaper3.SearchWallpapersCoroutine
import app.wallpaper3.SearchByAuthorCoroutine
import app.wallpaper3.UserSession
import app.prefs.setOrPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.SearchVM
import java.util.Date

class SearchWallpapersTask(private val receiver: SearchVM, private val keyword: String, private val pullToRefresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stop when the same keyword already returned an empty page.
        if(receiver.lastKeyword == keyword && !receiver.hasMore)
            return
        // isLoading blocks overlapping runs, and every exit after it is set clears it again,
        // including the rethrow.
        if(receiver.isLoading)
            return
        receiver.isLoading = true
        try {
            // A new keyword (typing resets lastKeyword) starts from now, not after the last results.
            val paging = receiver.lastKeyword == keyword
            receiver.lastKeyword = keyword
            if(keyword.isBlank()) {
                receiver.wallpapers.value = emptyList()
                receiver.isLoading = false
                return
            }
            // With no ready session, the search stops and the current results stay as they are.
            if(!UserSession.ready) {
                receiver.isLoading = false
                return
            }
            receiver.loadingText.value = "正在搜索"
            withContext(Dispatchers.IO, LoadSearchHistory(receiver, keyword))
            // A refresh starts over; otherwise continue after the last loaded wallpaper
            val doing: suspend CoroutineScope.() -> Pair<List<Wallpaper>?, String?> = when {
                // A pull-to-refresh searches by author rather than by date cursor.
                pullToRefresh -> {{ SearchByAuthorCoroutine(keyword).run { invoke() } }}
                else -> {{ SearchWallpapersCoroutine(keyword, Date((receiver.wallpapers.value?.lastOrNull()?.takeIf { paging }?.createdAt ?: System.currentTimeMillis()) - 1)).run() }}
            }
            emit(withContext(Dispatchers.IO, doing))
        } catch (e: Throwable) {
            receiver.isLoading = false
            throw e
        }
        receiver.isLoading = false
    }

    private fun emit(it: Pair<List<Wallpaper>?, String?>) {
        if(it.second != null) {
            // Clearing lastKeyword lets the same keyword run again, and that run starts from now.
            receiver.lastKeyword = ""
            receiver.errorText.value = it.second ?: "搜索失败"
            return
        }
        var data = it.first ?: emptyList()
        // hasMore is taken before filtering, so a page whose items are all filtered out still
        // allows further pages.
        receiver.hasMore = data.isNotEmpty()
        if (!UserSession.isRealUser) data = data.filter { !it.isR16 }
        receiver.searched = true
        receiver.wallpapers.setOrPost(data)
    }
}
