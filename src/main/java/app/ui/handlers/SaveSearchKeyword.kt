/*
 * A suspend block that saves the keyword as a search history row through the view model's
 * repository and discards the save's result.
 */
package app.ui.handlers

import me.velraren.awsl.db.dataobj.SearchHistoryDO
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.main.SearchVM

class SaveSearchKeyword(private val receiver: SearchVM, private val keyword: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        receiver.repository.save(SearchHistoryDO(keyword))
    }
}
