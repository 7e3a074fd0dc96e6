/*
 * Saves one block keyword by running a DatabaseTask through CoroutinesRoom.execute on the
 * repository's database, with the in-transaction flag set and the keyword wrapped in a BlockDO.
 */
package app.block

import androidx.room.CoroutinesRoom
import db.room.DatabaseTask
import me.velraren.awsl.db.dataobj.BlockDO as BlockKeywordDO
import kotlinx.coroutines.CoroutineScope
import me.velraren.awsl.ui.draw.BlockVM
import kotlin.text.isBlank

class SaveBlockKeyword(
        private val keyword: String,
        private val vm: BlockVM
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // isBlank is true for empty and whitespace-only text, so "   " writes nothing.
        if (keyword.isBlank()) return
        // inserts the keyword through the block dao inside a transaction
        CoroutinesRoom.execute(vm.repository.db, true, DatabaseTask(0, vm.repository, arrayOf(BlockKeywordDO(keyword))))
    }
}
