/*
 * Implements the AppDb Room database. createOpenHelper hands a RoomOpenHelper built around
 * AppDbSchemaDelegate to the configured SQLite helper factory, and the static accessors let that
 * delegate read mCallbacks, store the opened database and start the invalidation tracker. The
 * history, save_history and t_search_history tables are the ones the invalidation tracker watches
 * and clearAllTables empties. DAOs are built lazily, once per database object.
 */
package me.velraren.awsl.db;

import db.room.AppDbSchemaDelegate;
import db.room.SaveHistoryDao;
import db.room.WallpaperDao;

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
public final class AppDb_Impl extends AppDb {
  public volatile WallpaperDao searchHistoryDao;

  public volatile SearchHistoryDao_Impl historyDao;

  public volatile SaveHistoryDao saveHistoryDao;

  // Accessors for the schema delegate, which lives outside this class.
  public static List getCreateCallbacks(AppDb_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(AppDb_Impl database, SupportSQLiteDatabase mDatabase) {
    database.mDatabase = mDatabase;
  }

  public static void initInvalidationTracker(AppDb_Impl database, SupportSQLiteDatabase mDatabase) {
    database.internalInitInvalidationTracker(mDatabase);
  }

  public static List getOpenCallbacks(AppDb_Impl database) {
    return database.mCallbacks;
  }

  public static List getDestructiveMigrationCallbacks(AppDb_Impl database) {
    return database.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks these two identity hashes against the one stored in the file when it
    // opens, and relies on the delegate for the create, validate and migrate steps.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDbSchemaDelegate(this), "2d41ca915650f5e1654c7ad77b3ce79d", "a700dc1160b7ca59a330e232d2dcef28");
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
    // No auto-migrations are declared, so the spec map is ignored.
    return new ArrayList<Migration>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Each DAO maps to an empty list, so none needs a type converter supplied to the builder.
    _typeConvertersMap.put(SaveHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WallpaperDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryDao_Impl.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `save_history`");
      _db.execSQL("DELETE FROM `t_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed. A full checkpoint copies the write-ahead log
      // into the main file, and the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller had one open the file is
      // left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, writes to these three tables notify observers registered on
    // their names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history","save_history","t_search_history");
  }

  @Override
  public final WallpaperDao wallpaperDao() {
    // Double-checked lazy creation: the volatile read returns an existing DAO without locking, and
    // the second check inside synchronized(this) stops racing threads from building two. Every DAO
    // getter locks the same object.
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new WallpaperDao(this);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public final SearchHistoryDao_Impl searchHistoryDao() {
    // Same double-checked pattern, caching the result in historyDao.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new SearchHistoryDao_Impl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public final SaveHistoryDao saveHistoryDao() {
    // Same pattern, caching the result in saveHistoryDao.
    if (saveHistoryDao != null) {
      return saveHistoryDao;
    } else {
      synchronized(this) {
        if(saveHistoryDao == null) {
          saveHistoryDao = new SaveHistoryDao(this);
        }
        return saveHistoryDao;
      }
    }
  }
}
