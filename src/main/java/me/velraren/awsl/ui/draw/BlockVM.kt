package me.velraren.awsl.ui.draw

import dao.LoveDao
import me.velraren.awsl.db.UserDbProvider
import me.velraren.base.mvvm.BaseVM

class BlockVM : BaseVM() {

    /**
     * Bound to the user database current when this VM is created; a later user switch is not
     * followed.
     */
    val repository: LoveDao = UserDbProvider.currentUserDb().loveDao()

    val blocks = repository.observeBlocks()

}
