/*
 * Gives Room a reusable shared statement that deletes every row from history.
 */
package db.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "delete from history";
   }

   public DeleteHistoryStatement(RoomDatabase database) {
      super(database);
   }
}
