/*
 * Returns the database of the current account. On first use it opens a file named after the
 * account id with both migrations, then reuses the cached instance; it throws if no account is
 * set.
 */
package me.velraren.awsl.db

import androidx.room.Room
import app.model.UserAccount
import app.wallpaper3.UserSession
import me.velraren.awsl.app.AwslApp

object UserDbProvider {
  @JvmStatic
  fun currentUserDb(): UserDb {
    val account: UserAccount? = UserSession.userLiveData.getValue() as UserAccount?
    val dbMap = UserDb.databasesById
    var db = dbMap[account!!.id]
    if (db == null) {
      db = Room.databaseBuilder(AwslApp.instance,
      UserDb::class.java, account.id + ".db")
      .addMigrations(UserDb.MIGRATION_1_2)
      .addMigrations(UserDb.MIGRATION_2_3)
      .build()
      dbMap[account.id] = db
    }
    return db
  }
}
