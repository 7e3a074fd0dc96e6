/*
 * Implements the history DAO with blocking calls on the caller's thread. getAll reads one page of
 * up to ten rows, newest first. save inserts inside a transaction. deleteAll runs the shared
 * delete statement in a transaction and returns the affected row count. Each call first asserts
 * that it is not inside a suspending transaction, and every acquired query or statement is
 * released in finally.
 */
package db.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import me.velraren.awsl.db.HistoryDao;
import me.velraren.awsl.db.dataobj.HistoryDO;

/**
 * Room DAO for history, handed out by AppDb.saveHistoryDao(); pages are read here, saves go
 * through EntityInserter kind 1 and clearing through DeleteHistoryStatement.
 */
@SuppressWarnings("unchecked")
public final class SaveHistoryDao implements HistoryDao {
   public final RoomDatabase db;
   public final EntityInserter inserter;
   public final DeleteHistoryStatement deleteAll;

   public SaveHistoryDao(RoomDatabase db) {
      this.db = db;
      this.inserter = new EntityInserter(db, 1);
      this.deleteAll = new DeleteHistoryStatement(db);
   }

   @Override
   public List<HistoryDO> getAll(int offset) {
      // limit ?,10 is SQLite's offset,count form, and offset counts rows, not pages. Offset 20
      // returns the 21st to 30th newest rows.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from history order by createTime desc limit ?,10", 1);
      query.bindLong(1, offset);
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
         int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
         int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
         int r16Index = CursorUtil.getColumnIndexOrThrow(cursor, "isR16");
         int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
         int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
         // getCount sizes the list up front. An empty result yields an empty list, never null.
         List<HistoryDO> list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            HistoryDO item = new HistoryDO();
            item.setId(cursor.getString(idIndex));
            item.setUrl(cursor.getString(urlIndex));
            item.setTags(cursor.getString(tagsIndex));
            item.setAuthor(cursor.getString(authorIndex));
            // isR16 is stored as an integer, and any non-zero value reads as true.
            item.setR16(cursor.getInt(r16Index) != 0);
            item.setThumbUrl(cursor.getString(thumbIndex));
            item.setCreateTime(cursor.getLong(timeIndex));
            list.add(item);
         }
         return list;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public void save(HistoryDO... w) {
      db.assertNotSuspendingTransaction();
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction rolls back every
      // row of w.
      db.beginTransaction();
      try {
         inserter.insert(w);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public int deleteAll() {
      db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction opens and handed back in finally, so it
      // is returned even when the delete fails.
      SupportSQLiteStatement statement = deleteAll.acquire();
      db.beginTransaction();
      try {
         int count = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
         return count;
      } finally {
         db.endTransaction();
         deleteAll.release(statement);
      }
   }
}
