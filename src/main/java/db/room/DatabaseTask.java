/*
 * Runs one Room database operation on call, chosen by kind, against a DAO held in target with its
 * input in arg. Kinds 0, 3 and 6 insert arrays and return the new row ids, 1 and 7 delete one
 * entity and return the int from handle, 4 inserts one save record, 5 reads a boolean, and 2 and
 * the default branch read keyword lists. Writes run in a transaction that commits only if the step
 * returns normally. Query kinds differ in who releases the RoomSQLiteQuery: kind 5 frees it after
 * use, while finalize frees it for kinds 2 and 8.
 */
package db.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.velraren.awsl.db.AppDb_Impl;
import me.velraren.awsl.db.SearchHistoryDao_Impl;
import me.velraren.awsl.db.UserDb_Impl;
import me.velraren.awsl.db.dataobj.BlockDO;
import me.velraren.awsl.db.dataobj.LoveStatusDO;
import me.velraren.awsl.db.dataobj.SaveHistoryDO;
import me.velraren.awsl.db.dataobj.SearchHistoryDO;

public final class DatabaseTask implements Callable {
   /**
    * Selects the branch in call and whether finalize releases arg; every value above 7 takes the
    * default branch.
    */
   public final int kind;
   /**
    * DAO the operation uses; its concrete type must match kind or the cast in call throws
    * ClassCastException.
    */
   public final Object target;
   /**
    * Operation input: an entity array, a single entity or a RoomSQLiteQuery, depending on kind.
    */
   public final Object arg;

   public DatabaseTask(int kind, Object target, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            BlockDao dao = (BlockDao) this.target;
            RoomDatabase database = (UserDb_Impl) dao.db;
            // setTransactionSuccessful is reached only if the insert returns, so an exception
            // leaves endTransaction to roll back every row of the array.
            database.beginTransaction();
            long[] ids;
            try {
               ids = ((EntityInserter) dao.inserter).insertAndReturnIdsArray((BlockDO[]) this.arg);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return ids;
         }
         case 1: {
            BlockDao dao = (BlockDao) this.target;
            RoomDatabase database = (UserDb_Impl) dao.db;
            database.beginTransaction();
            try {
               int count = ((EntityChangeAdapter) dao.deleter).handle((BlockDO) this.arg);
               database.setTransactionSuccessful();
               // The count is taken and the transaction marked successful before finally ends it,
               // so the returned value reflects committed work.
               return count;
            } finally {
               database.endTransaction();
            }
         }
         // Reads the keyword column of every row into BlockDO objects from the user database.
         case 2: {
            // the query is released in finalize
            Cursor cursor = DBUtil.query((UserDb_Impl) ((BlockDao) this.target).db, (RoomSQLiteQuery) this.arg, false,
                  null);
            ArrayList list;
            try {
               // Throws if the result has no keyword column, before any row is read.
               int keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
               // Sized to the row count; an empty result gives an empty list, never null.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String keyword = cursor.getString(keywordIndex);
                  list.add(new BlockDO(keyword));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
         case 3: {
            LoveDao dao = (LoveDao) this.target;
            RoomDatabase database = (UserDb_Impl) dao.db;
            database.beginTransaction();
            long[] ids;
            try {
               ids = ((EntityInserter) dao.inserter).insertAndReturnIdsArray((LoveStatusDO[]) this.arg);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return ids;
         }
         case 4: {
            WallpaperDao dao = (WallpaperDao) this.target;
            RoomDatabase database = dao.db;
            database.beginTransaction();
            Long id;
            try {
               // Returns a boxed Long for the single SaveHistoryDO, unlike the array kinds that
               // return long[].
               id = dao.inserter.insertAndReturnId((SaveHistoryDO) this.arg);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return id;
         }
         case 5: {
            AppDb_Impl database = ((WallpaperDao) this.target).db;
            RoomSQLiteQuery query = (RoomSQLiteQuery) this.arg;
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
               // Reads column 0 of the first row as a flag: a row holding 1 gives TRUE, 0 gives
               // FALSE, and no row at all also gives FALSE.
               return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
            } finally {
               cursor.close();
               // The query is released in the same finally as the cursor, so this kind runs it
               // once.
               query.release();
            }
         }
         case 6: {
            SearchHistoryDao_Impl dao = (SearchHistoryDao_Impl) this.target;
            RoomDatabase database = (AppDb_Impl) dao.db;
            database.beginTransaction();
            long[] ids;
            try {
               ids = ((EntityInserter) dao.inserter).insertAndReturnIdsArray((SearchHistoryDO[]) this.arg);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return ids;
         }
         case 7: {
            SearchHistoryDao_Impl dao = (SearchHistoryDao_Impl) this.target;
            RoomDatabase database = (AppDb_Impl) dao.db;
            database.beginTransaction();
            try {
               // Same transaction pattern as kind 1, applied to one SearchHistoryDO on the app
               // database.
               int count = ((EntityChangeAdapter) dao.deleter).handle((SearchHistoryDO) this.arg);
               database.setTransactionSuccessful();
               return count;
            } finally {
               database.endTransaction();
            }
         }
         // Kind 8 uses this branch to build SearchHistoryDO objects; its query is released in
         // finalize rather than here.
         default: {
            // the query is released in finalize
            Cursor cursor = DBUtil.query((AppDb_Impl) ((SearchHistoryDao_Impl) this.target).db, (RoomSQLiteQuery) this.arg, false,
                  null);
            ArrayList list;
            try {
               int keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String keyword = cursor.getString(keywordIndex);
                  list.add(new SearchHistoryDO(keyword));
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // Kinds 2 and 8 keep their query across calls, so it is released here when the task is
      // collected; every other kind defers to Object.finalize.
      int taskKind = this.kind;
      Object pendingQuery;
      if (taskKind != 2) {
         if (taskKind != 8) {
            super.finalize();
            return;
         }

         pendingQuery = this.arg;
      } else {
         pendingQuery = this.arg;
      }

      ((RoomSQLiteQuery) pendingQuery).release();
   }
}
