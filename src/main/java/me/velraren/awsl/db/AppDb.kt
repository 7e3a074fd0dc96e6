/*
 * Declares the Room database for three app-wide tables and the migrations that bring an older file
 * to version 3. The migrations are top-level values, so whoever builds this database must add both
 * of them for an upgrade from version 1 to succeed.
 */
package me.velraren.awsl.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import db.room.SaveHistoryDao
import db.room.WallpaperDao
import me.velraren.awsl.db.dataobj.HistoryDO
import me.velraren.awsl.db.dataobj.SaveHistoryDO
import me.velraren.awsl.db.dataobj.SearchHistoryDO

@Database(entities = arrayOf(
  HistoryDO::class, SaveHistoryDO::class, SearchHistoryDO::class),
    version = 3, exportSchema = false)
abstract class AppDb : RoomDatabase() {

  abstract fun wallpaperDao(): WallpaperDao

  abstract fun saveHistoryDao(): SaveHistoryDao

  abstract fun searchHistoryDao(): SearchHistoryDao_Impl
}

/**
 * Version 2 adds save_history. Its composite key allows one row per wallpaper for each save type.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("create table save_history(\n"
        + "    wid TEXT NOT NULL,\n"
        + "    saveType INTEGER NOT NULL,\n"
        + "    createTime INTEGER NOT NULL,\n"
        + "    PRIMARY KEY (wid, saveType)\n"
        + ")")
  }
}

/**
 * IF NOT EXISTS keeps this step from failing when the table already exists.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS t_search_history(\n"
        + "    keyword TEXT NOT NULL,\n"
        + "    PRIMARY KEY(keyword)\n"
        + ")")
  }
}
