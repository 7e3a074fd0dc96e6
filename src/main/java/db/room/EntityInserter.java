/*
 * Binds entities to Room insert statements for five tables from one class, where kind picks both
 * the SQL text and how an entity's fields fill its placeholders. Room prepares the statement from
 * createQuery and calls bind once per entity inserted. Every statement uses INSERT OR REPLACE, so
 * a row whose primary key already exists is overwritten instead of causing a conflict.
 */
package db.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.velraren.awsl.db.dataobj.BlockDO;
import me.velraren.awsl.db.dataobj.HistoryDO;
import me.velraren.awsl.db.dataobj.LoveStatusDO;
import me.velraren.awsl.db.dataobj.SaveHistoryDO;
import me.velraren.awsl.db.dataobj.SearchHistoryDO;

// One insertion adapter for several tables; kind selects the table.
public final class EntityInserter extends EntityInsertionAdapter {
   /**
    * 0 means t_block, 1 history, 2 t_love_status, 3 save_history, and any other value
    * t_search_history.
    */
   public final int kind;

   public EntityInserter(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Bind positions are 1-based and follow the column order of the matching createQuery string;
      // the entity must be the class that kind names or the cast throws.
      switch (this.kind) {
         case 0:
            BlockDO block = (BlockDO)entity;
            statement.bindString(1, block.getKeyword());
            break;
         case 1:
            HistoryDO history = (HistoryDO)entity;
            statement.bindString(1, history.getId());
            statement.bindString(2, history.getUrl());
            statement.bindString(3, history.getTags());
            statement.bindString(4, history.getAuthor());
            // Booleans are stored as 1 or 0 to fit the INTEGER column.
            statement.bindLong(5, (long)(history.isR16() ? 1 : 0));
            statement.bindString(6, history.getThumbUrl());
            statement.bindLong(7, history.getCreateTime());
            break;
         case 2:
            LoveStatusDO status = (LoveStatusDO)entity;
            statement.bindString(1, status.getWid());
            statement.bindLong(2, (long)(status.getMarked() ? 1 : 0));
            break;
         case 3:
            SaveHistoryDO save = (SaveHistoryDO)entity;
            statement.bindString(1, save.getWid());
            // For a save record the slots fill as wid at 1, saveType at 2 and createTime at 3,
            // matching the composite key columns first.
            statement.bindLong(2, save.getSaveType());
            statement.bindLong(3, save.getCreateTime());
            break;
         default:
            SearchHistoryDO search = (SearchHistoryDO)entity;
            statement.bindString(1, search.getKeyword());
      }

   }

   @Override
   public final String createQuery() {
      String query;
      switch (this.kind) {
         case 0:
            query = "INSERT OR REPLACE INTO `t_block` (`keyword`) VALUES (?)";
            break;
         case 1:
            query = "INSERT OR REPLACE INTO `history` (`id`,`url`,`tags`,`author`,`isR16`,`thumbUrl`,`createTime`) VALUES (?,?,?,?,?,?,?)";
            break;
         case 2:
            query = "INSERT OR REPLACE INTO `t_love_status` (`wid`,`marked`) VALUES (?,?)";
            break;
         case 3:
            query = "INSERT OR REPLACE INTO `save_history` (`wid`,`saveType`,`createTime`) VALUES (?,?,?)";
            break;
         default:
            // The fallback branch, so any kind outside 0 to 3 writes to t_search_history in both
            // methods.
            query = "INSERT OR REPLACE INTO `t_search_history` (`keyword`) VALUES (?)";
      }

      return query;
   }
}
