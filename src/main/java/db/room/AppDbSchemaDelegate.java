/*
 * Describes the app database schema to Room's open helper: three tables, history, save_history and
 * t_search_history, with their exact columns and keys. Room calls createAllTables on a new file,
 * dropAllTables on a destructive migration, onValidateSchema to check an existing file, and onOpen
 * once the file is ready. Each step forwards to callback lists held by the owning database object,
 * which the constructor stores. Every table is described twice, as DDL text and as an expected
 * TableInfo, and the two must change together or validation fails on the next open.
 */
package db.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import me.velraren.awsl.db.AppDb_Impl;

public final class AppDbSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database; the callback lists and the slot that receives the live handle on open are
     * both reached through it.
     */
    public final AppDb_Impl db;

    public AppDbSchemaDelegate(AppDb_Impl db) {
        // Passes schema version 3 to Room, which compares it with the version stored in the file
        // to decide whether to migrate.
        super(3);
        this.db = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // IF NOT EXISTS turns each create into a no-op for a table already present; every column
        // is NOT NULL and id alone is the key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `tags` TEXT NOT NULL, `author` TEXT NOT NULL, `isR16` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key, so there is one row per wid and saveType pair: the same wid may appear
        // once for each save type.
        database.execSQL("CREATE TABLE IF NOT EXISTS `save_history` (`wid` TEXT NOT NULL, `saveType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`wid`, `saveType`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_search_history` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash that Room reads back on later opens; INSERT OR REPLACE
        // on the fixed id keeps this a single row.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d41ca915650f5e1654c7ad77b3ce79d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `history`");
        database.execSQL("DROP TABLE IF EXISTS `save_history`");
        database.execSQL("DROP TABLE IF EXISTS `t_search_history`");
        // Callbacks are told only after all three tables are dropped; a null list skips
        // notification.
        List callbacks = AppDb_Impl.getDestructiveMigrationCallbacks(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(database);
            }
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        // Runs after the tables exist on a new file; a null list is skipped.
        List callbacks = AppDb_Impl.getCreateCallbacks(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onCreate(database);
            }
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        // The handle is stored first and tracking started second, so open callbacks run against a
        // database that is already set and tracked.
        AppDb_Impl.setDatabase(this.db, database);
        AppDb_Impl.initInvalidationTracker(this.db, database);
        List callbacks = AppDb_Impl.getOpenCallbacks(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onOpen(database);
            }
        }

    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Lets Room clear its FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Expected layout of history; the capacity 7 matches its column count, and in each Column
        // the fourth value is the primary key position, so id is 1 and the rest 0.
        HashMap historyColumns = new HashMap(7);
        historyColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
        historyColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, (String)null, 1));
        historyColumns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, (String)null, 1));
        historyColumns.put("author", new TableInfo.Column("author", "TEXT", true, 0, (String)null, 1));
        historyColumns.put("isR16", new TableInfo.Column("isR16", "INTEGER", true, 0, (String)null, 1));
        historyColumns.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, (String)null, 1));
        historyColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String)null, 1));
        // Empty sets mean the stored table is expected to have no foreign keys and no indices.
        HashSet historyForeignKeys = new HashSet(0);
        HashSet historyIndices = new HashSet(0);
        TableInfo historyExpected = new TableInfo("history", historyColumns, historyForeignKeys, historyIndices);
        // Reads the columns, keys and indices actually present in the open file for comparison.
        TableInfo historyFound = TableInfo.read(database, "history");
        if (!historyExpected.equals(historyFound)) {
            // Validation stops at the first differing table; the message names the table and its
            // entity class and prints both layouts.
            return new RoomOpenHelper.ValidationResult(false, "history(me.velraren.awsl.db.dataobj.HistoryDO).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
        } else {
            HashMap saveColumns = new HashMap(3);
            saveColumns.put("wid", new TableInfo.Column("wid", "TEXT", true, 1, (String)null, 1));
            // saveType is key position 2 after wid at 1, mirroring the column order in PRIMARY
            // KEY(`wid`, `saveType`).
            saveColumns.put("saveType", new TableInfo.Column("saveType", "INTEGER", true, 2, (String)null, 1));
            saveColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String)null, 1));
            HashSet saveForeignKeys = new HashSet(0);
            HashSet saveIndices = new HashSet(0);
            TableInfo saveExpected = new TableInfo("save_history", saveColumns, saveForeignKeys, saveIndices);
            TableInfo saveFound = TableInfo.read(database, "save_history");
            if (!saveExpected.equals(saveFound)) {
                return new RoomOpenHelper.ValidationResult(false, "save_history(me.velraren.awsl.db.dataobj.SaveHistoryDO).\n Expected:\n" + saveExpected + "\n Found:\n" + saveFound);
            } else {
                HashMap searchColumns = new HashMap(1);
                searchColumns.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, (String)null, 1));
                HashSet searchForeignKeys = new HashSet(0);
                HashSet searchIndices = new HashSet(0);
                TableInfo searchExpected = new TableInfo("t_search_history", searchColumns, searchForeignKeys, searchIndices);
                TableInfo searchFound = TableInfo.read(database, "t_search_history");
                if (!searchExpected.equals(searchFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_search_history(me.velraren.awsl.db.dataobj.SearchHistoryDO).\n Expected:\n" + searchExpected + "\n Found:\n" + searchFound);
                } else {
                    // Reached only when history, save_history and t_search_history all match; the
                    // null message means no error.
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }
    }
}
