/*
 * Reads the first row of a love-status query from the user database into a LoveStatusDO, or null
 * when no row comes back. Both kinds read the same way and differ only in when the RoomSQLiteQuery
 * is released: a nonzero kind frees it as soon as call finishes, while kind 0 keeps it for further
 * calls and frees it in finalize.
 */
package db.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import me.velraren.awsl.db.UserDb_Impl;
import me.velraren.awsl.db.dataobj.LoveStatusDO;

public final class FirstRowQuery implements Callable {
   /**
    * 0 keeps the query across calls; any other value releases it after the first call.
    */
   public final int kind;
   public final LoveDao dao;
   public final RoomSQLiteQuery query;

   public FirstRowQuery(LoveDao dao, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            // the query is released in finalize
            UserDb_Impl database = (UserDb_Impl) this.dao.db;
            LoveStatusDO status = null;
            Cursor cursor = DBUtil.query(database, this.query, false, null);
            try {
               // Both column lookups throw if the result lacks wid or marked, even when it has no
               // rows.
               int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
               int markedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marked");
               // Only the first row is read; any later rows are ignored.
               if (cursor.moveToFirst()) {
                  String wid = cursor.getString(widIndex);
                  // Any nonzero stored value counts as marked, so 1 gives true and 0 gives false.
                  boolean marked = cursor.getInt(markedIndex) != 0;
                  status = new LoveStatusDO(wid, marked);
               }
            } finally {
               cursor.close();
            }
            return status;
         }
         default: {
            UserDb_Impl database = (UserDb_Impl) this.dao.db;
            LoveStatusDO status = null;
            Cursor cursor = DBUtil.query(database, this.query, false, null);
            try {
               int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
               int markedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marked");
               if (cursor.moveToFirst()) {
                  String wid = cursor.getString(widIndex);
                  boolean marked = cursor.getInt(markedIndex) != 0;
                  status = new LoveStatusDO(wid, marked);
               }
            } finally {
               cursor.close();
               // Released alongside the cursor, so an instance of this kind serves a single call.
               this.query.release();
            }
            return status;
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      if (this.kind != 0) {
         super.finalize();
         return;
      }

      this.query.release();
   }
}
