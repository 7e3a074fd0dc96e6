/*
 * Gives Room the user database schema: tables love, t_love_status and t_block, each keyed by a
 * single text column. Room creates them through createAllTables, removes them through
 * dropAllTables, checks an existing file with onValidateSchema and finishes opening through
 * onOpen. Each step forwards to callback lists held by the owning database object stored at
 * construction. The DDL strings and the expected TableInfo objects describe the same tables and
 * must be kept in step.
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

import me.velraren.awsl.db.UserDb_Impl;

public final class UserDbSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database, source of the callback lists and the target that receives the live handle
     * on open.
     */
    public final UserDb_Impl db;

    public UserDbSchemaDelegate(UserDb_Impl db) {
        // Schema version 3 is compared by Room with the version stored in the file.
        super(3);
        this.db = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // wid is the key, so love holds at most one row per wid with its createTime.
        database.execSQL("CREATE TABLE IF NOT EXISTS `love` (`wid` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`wid`))");
        // marked is stored as INTEGER; EntityInserter writes 1 for true and 0 for false.
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_love_status` (`wid` TEXT NOT NULL, `marked` INTEGER NOT NULL, PRIMARY KEY(`wid`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_block` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash Room compares on later opens; the fixed row id keeps this a
        // single row.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eee7daeb9057e5abb8a54b7f88f65430')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `love`");
        database.execSQL("DROP TABLE IF EXISTS `t_love_status`");
        database.execSQL("DROP TABLE IF EXISTS `t_block`");
        // Destructive-migration callbacks run after the drops; a null list is skipped.
        List callbacks = UserDb_Impl.getDestructiveMigrationCallbacks(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(database);
            }
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        List callbacks = UserDb_Impl.getCreateCallbacks(this.db);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onCreate(database);
            }
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        // The handle is stored before the invalidation tracker starts and before open callbacks
        // run, so both find the database already set.
        UserDb_Impl.setDatabase(this.db, database);
        UserDb_Impl.initInvalidationTracker(this.db, database);
        List callbacks = UserDb_Impl.getOpenCallbacks(this.db);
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
        // Expected love layout: wid TEXT at key position 1 and createTime INTEGER outside the key,
        // both NOT NULL, with no foreign keys or indices.
        HashMap loveColumns = new HashMap(2);
        loveColumns.put("wid", new TableInfo.Column("wid", "TEXT", true, 1, (String)null, 1));
        loveColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String)null, 1));
        HashSet loveForeignKeys = new HashSet(0);
        HashSet loveIndices = new HashSet(0);
        TableInfo loveExpected = new TableInfo("love", loveColumns, loveForeignKeys, loveIndices);
        TableInfo loveFound = TableInfo.read(database, "love");
        // Validation stops at the first differing table, returning a message with the table, its
        // entity class and both layouts.
        if (!loveExpected.equals(loveFound)) {
            return new RoomOpenHelper.ValidationResult(false, "love(me.velraren.awsl.db.dataobj.LoveDO).\n Expected:\n" + loveExpected + "\n Found:\n" + loveFound);
        } else {
            HashMap statusColumns = new HashMap(2);
            statusColumns.put("wid", new TableInfo.Column("wid", "TEXT", true, 1, (String)null, 1));
            // marked must read back as INTEGER NOT NULL; a file where it has another type fails
            // here.
            statusColumns.put("marked", new TableInfo.Column("marked", "INTEGER", true, 0, (String)null, 1));
            HashSet statusForeignKeys = new HashSet(0);
            HashSet statusIndices = new HashSet(0);
            TableInfo statusExpected = new TableInfo("t_love_status", statusColumns, statusForeignKeys, statusIndices);
            TableInfo statusFound = TableInfo.read(database, "t_love_status");
            if (!statusExpected.equals(statusFound)) {
                return new RoomOpenHelper.ValidationResult(false, "t_love_status(me.velraren.awsl.db.dataobj.LoveStatusDO).\n Expected:\n" + statusExpected + "\n Found:\n" + statusFound);
            } else {
                HashMap blockColumns = new HashMap(1);
                // t_block has one column, keyword, which is also its key; the map capacity 1
                // matches that count.
                blockColumns.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, (String)null, 1));
                HashSet blockForeignKeys = new HashSet(0);
                HashSet blockIndices = new HashSet(0);
                TableInfo blockExpected = new TableInfo("t_block", blockColumns, blockForeignKeys, blockIndices);
                TableInfo blockFound = TableInfo.read(database, "t_block");
                if (!blockExpected.equals(blockFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_block(me.velraren.awsl.db.dataobj.BlockDO).\n Expected:\n" + blockExpected + "\n Found:\n" + blockFound);
                } else {
                    // Reached only when love, t_love_status and t_block all match.
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }
    }
}
