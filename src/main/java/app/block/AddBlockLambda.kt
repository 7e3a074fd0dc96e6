package app.block

import androidx.room.CoroutinesRoom
import me.velraren.awsl.db.dataobj.BlockDO as BlockKeywordDO
import db.room.DatabaseTask
import me.velraren.awsl.db.UserDb_Impl
import me.velraren.awsl.ui.draw.BlockVM

class AddBlockLambda(
    private val label: String,
    private val viewModel: BlockVM,
) {
    suspend operator fun invoke() {
        val block = BlockKeywordDO(label)
        val repository = viewModel.repository
        // Runs the delete (DatabaseTask kind 1) as a Room transaction; the database must be the
        // generated UserDb_Impl or the cast throws.
        CoroutinesRoom.execute(repository.db as UserDb_Impl, true, DatabaseTask(1, repository, block))
    }
}
