/*
 * Supplies the activity with the current user's block records, observed through the database's
 * block DAO.
 */
package me.velraren.awsl.ui.draw

import db.room.BlockDao
import me.velraren.awsl.db.UserDbProvider
import me.velraren.base.mvvm.BaseVM

class BlockVM : BaseVM() {

    val repository: BlockDao = UserDbProvider.currentUserDb().blockDao()

    val blocks = repository.observeGetAll()

}
