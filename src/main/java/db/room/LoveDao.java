package db.room;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import me.velraren.awsl.db.LoveStatusDao;
import me.velraren.awsl.db.dataobj.LoveStatusDO;

/**
 * Room DAO for t_love_status, handed out by UserDb.loveDao(); reads go through FirstRowQuery and
 * saves through DatabaseTask kind 3.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoveDao implements LoveStatusDao {
   public final RoomDatabase db;
   public final EntityInserter inserter;

   public LoveDao(RoomDatabase db) {
      this.db = db;
      this.inserter = new EntityInserter(db, 2);
   }

   @Override
   public LiveData<LoveStatusDO> observeByWid(String wid) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from t_love_status where wid = ?", 1);
      query.bindString(1, wid);
      return db.getInvalidationTracker().createLiveData(new String[]{"t_love_status"}, false, new FirstRowQuery(this, query, 0));
   }

   @Override
   public Object getByWid(String wid, Continuation<? super LoveStatusDO> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from t_love_status where wid = ?", 1);
      query.bindString(1, wid);
      return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new FirstRowQuery(this, query, 1), (Continuation) continuation);
   }

   @Override
   public Object save(LoveStatusDO[] statuses, Continuation<? super long[]> continuation) {
      return CoroutinesRoom.execute(db, true, new DatabaseTask(3, this, statuses), (Continuation) continuation);
   }
}
