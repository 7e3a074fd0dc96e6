package app.ui.handlers

import app.model2.SearchKeywordDO
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.main.SearchVM

/**
 * Usable with withContext, as SearchWallpapersTask does. Returns the repository's history entries
 * for this keyword.
 */
class LoadSearchHistory(private val receiver: SearchVM, private val keyword: String): suspend (CoroutineScope) -> List<SearchKeywordDO> {
    override suspend fun invoke(scope: CoroutineScope): List<SearchKeywordDO> {
        return receiver.repository.historyKeyword(SearchKeywordDO(keyword))
    }
}
