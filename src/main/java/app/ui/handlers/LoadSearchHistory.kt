package app.ui.handlers

import me.velraren.awsl.db.dataobj.SearchHistoryDO
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.main.SearchVM

/**
 * Usable with withContext, as SearchWallpapersTask does. Records this keyword in the search history
 * (t_search_history replaces an equal keyword) and returns the row ids.
 */
class LoadSearchHistory(private val receiver: SearchVM, private val keyword: String): suspend (CoroutineScope) -> LongArray {
    override suspend fun invoke(scope: CoroutineScope): LongArray {
        return receiver.repository.save(SearchHistoryDO(keyword))
    }
}
