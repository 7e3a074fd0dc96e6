/*
 * Supplies Room with the delete statement for a keyword row and binds its single value. kind is
 * fixed at construction and picks both the table and the entity class. The entity passed to bind
 * must therefore match it, or the cast throws ClassCastException. The keyword is the only bound
 * value, so every row with that keyword is deleted.
 */
package db.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.velraren.awsl.db.dataobj.BlockDO;
import me.velraren.awsl.db.dataobj.SearchHistoryDO;

// One deletion adapter for the two keyword tables; kind 0 is t_block, anything else t_search_history.
public final class EntityChangeAdapter extends EntityDeletionOrUpdateAdapter {
   public final int kind;

   public EntityChangeAdapter(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      if (this.kind == 0) {
         statement.bindString(1, ((BlockDO) entity).getKeyword());
      } else {
         statement.bindString(1, ((SearchHistoryDO) entity).getKeyword());
      }
   }

   @Override
   public final String createQuery() {
      return this.kind == 0 ? "DELETE FROM `t_block` WHERE `keyword` = ?" : "DELETE FROM `t_search_history` WHERE `keyword` = ?";
   }
}
