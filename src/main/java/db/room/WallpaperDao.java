/*
 * Implements the save-history DAO from Java against Kotlin suspend signatures. Each method takes
 * the caller's Continuation and returns whatever CoroutinesRoom.execute returns: the result or the
 * suspension marker. save runs DatabaseTask kind 4 in a transaction. hasSaved binds wid and
 * saveType and runs kind 5 as a cancellable read.
 */
package db.room;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import me.velraren.awsl.db.AppDb_Impl;
import me.velraren.awsl.db.SaveHistoryDao;
import me.velraren.awsl.db.dataobj.SaveHistoryDO;

/**
 * Room DAO for save_history, handed out by AppDb.wallpaperDao(); both calls go through
 * DatabaseTask kinds 4 and 5.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class WallpaperDao implements SaveHistoryDao {
   public final AppDb_Impl db;
   public final EntityInserter inserter;

   public WallpaperDao(AppDb_Impl db) {
      this.db = db;
      this.inserter = new EntityInserter(db, 3);
   }

   @Override
   public Object save(SaveHistoryDO record, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(db, true, new DatabaseTask(4, this, record), (Continuation) continuation);
   }

   @Override
   public Object hasSaved(String wid, int saveType, Continuation<? super Boolean> continuation) {
      // The query yields a single row holding 1 when any record matches both wid and saveType, and
      // 0 otherwise.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) > 0 FROM save_history WHERE wid = ? AND saveType = ?", 2);
      query.bindString(1, wid);
      query.bindLong(2, saveType);
      return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new DatabaseTask(5, this, query), (Continuation) continuation);
   }
}
