/*
 * Implements the UserDb Room database the same way. A RoomOpenHelper around UserDbSchemaDelegate
 * is passed to the configured SQLite helper factory, and the delegate uses the static accessors to
 * reach mCallbacks, set the opened database and start invalidation tracking. The love,
 * t_love_status and t_block tables are both watched by the tracker and emptied by clearAllTables.
 * LoveDao and BlockDao are built lazily, once per database object.
 */
package me.velraren.awsl.db;

import db.room.BlockDao;
import db.room.LoveDao;
import db.room.UserDbSchemaDelegate;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDb_Impl extends UserDb {
  public volatile LoveDao loveDao;

  public volatile BlockDao blockDao;

  // Accessors for the schema delegate, which lives outside this class.
  public static List getCreateCallbacks(UserDb_Impl database) {
    return database.mCallbacks;
  }

  public static void initInvalidationTracker(UserDb_Impl database, SupportSQLiteDatabase mDatabase) {
    database.internalInitInvalidationTracker(mDatabase);
  }

  public static List getOpenCallbacks(UserDb_Impl database) {
    return database.mCallbacks;
  }

  public static List getDestructiveMigrationCallbacks(UserDb_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(UserDb_Impl database, SupportSQLiteDatabase mDatabase) {
    database.mDatabase = mDatabase;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hashes must match what RoomOpenHelper finds recorded in the file, or opening fails;
    // all schema work goes through the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new UserDbSchemaDelegate(this), "eee7daeb9057e5abb8a54b7f88f65430", "0897949b3800eb9c326de082c3d0323c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Together with the empty spec set below, this means the database declares no auto-migrations.
    return new ArrayList<Migration>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Each listed DAO class maps to an empty list, so none requires a builder-supplied type
    // converter.
    _typeConvertersMap.put(me.velraren.awsl.db.LoveDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LoveDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlockDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers the three deletes. An exception skips setTransactionSuccessful, so
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `love`");
      _db.execSQL("DELETE FROM `t_love_status`");
      _db.execSQL("DELETE FROM `t_block`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The full checkpoint moves the write-ahead log into the
      // main file before the optional VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is skipped when the caller has a
      // transaction open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so observers are notified by these table names alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "love","t_love_status","t_block");
  }

  @Override
  public final LoveDao loveDao() {
    // The volatile field lets a built DAO be returned without locking. The recheck under
    // synchronized(this) keeps two threads from each creating one.
    if (loveDao != null) {
      return loveDao;
    } else {
      synchronized(this) {
        if(loveDao == null) {
          loveDao = new LoveDao(this);
        }
        return loveDao;
      }
    }
  }

  @Override
  public final BlockDao blockDao() {
    // Same double-checked creation for blockDao, sharing the lock on this.
    if (blockDao != null) {
      return blockDao;
    } else {
      synchronized(this) {
        if(blockDao == null) {
          blockDao = new BlockDao(this);
        }
        return blockDao;
      }
    }
  }
}
