package db.room;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.coroutines.Continuation;
import me.velraren.awsl.db.dataobj.BlockDO;

/**
 * Room DAO for t_block, handed out by UserDb.blockDao(); every call goes through DatabaseTask
 * kinds 0 to 2.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BlockDao implements me.velraren.awsl.db.BlockDao {
   public final RoomDatabase db;
   public final EntityInserter inserter;
   public final EntityChangeAdapter deleter;

   public BlockDao(RoomDatabase db) {
      this.db = db;
      this.inserter = new EntityInserter(db, 0);
      this.deleter = new EntityChangeAdapter(db, 0);
   }

   @Override
   public LiveData<List<BlockDO>> observeGetAll() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from t_block", 0);
      return db.getInvalidationTracker().createLiveData(new String[]{"t_block"}, false, new DatabaseTask(2, this, query));
   }

   @Override
   public Object getAll(Continuation<? super List<BlockDO>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from t_block", 0);
      return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new DatabaseTask(2, this, query), (Continuation) continuation);
   }

   @Override
   public Object save(BlockDO[] obj, Continuation<? super long[]> continuation) {
      return CoroutinesRoom.execute(db, true, new DatabaseTask(0, this, obj), (Continuation) continuation);
   }

   @Override
   public Object delete(BlockDO obj, Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(db, true, new DatabaseTask(1, this, obj), (Continuation) continuation);
   }
}
