package app.ui.handlers

import app.model2.SearchKeywordDO
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.main.SearchVM

/**
 * Taking a CoroutineScope lets this be passed straight to withContext or launch.
 */
class SaveSearchKeyword(private val receiver: SearchVM, private val keyword: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        receiver.repository.addKeyword(SearchKeywordDO(keyword))
    }
}
