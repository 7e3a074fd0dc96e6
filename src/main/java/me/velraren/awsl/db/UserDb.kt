/*
 * Per-user Room database for the love, love-status and block tables. It also keeps an in-memory
 * cache of open instances and the steps that upgrade a file to version 3.
 */
package me.velraren.awsl.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import db.room.BlockDao
import db.room.LoveDao
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.db.dataobj.LoveDO
import me.velraren.awsl.db.dataobj.LoveStatusDO

@Database(entities = arrayOf(
  LoveDO::class, LoveStatusDO::class, BlockDO::class),
    version = 3, exportSchema = false)
abstract class UserDb : RoomDatabase() {

  abstract fun loveDao(): LoveDao

  abstract fun blockDao(): BlockDao

  companion object {
    @JvmField
    val databasesById: LinkedHashMap<String, UserDb> = LinkedHashMap<String, UserDb>()

    @JvmField
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS t_love_status(\n"
            + "    wid TEXT NOT NULL,\n"
            + "    marked INTEGER NOT NULL,\n"
            + "    PRIMARY KEY(wid)\n"
            + ")")
      }
    }

    @JvmField
    val MIGRATION_2_3: Migration = object :  Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS t_block(\n"
            + "    keyword TEXT NOT NULL,\n"
            + "    PRIMARY KEY(keyword)\n"
            + ")")
      }
    }
  }
}
