package me.velraren.awsl.db;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import db.room.DatabaseTask;
import db.room.EntityChangeAdapter;
import db.room.EntityInserter;
import kotlin.coroutines.Continuation;
import me.velraren.awsl.db.dataobj.SearchHistoryDO;

/**
 * Room DAO for t_search_history, handed out by AppDb.searchHistoryDao(); every call goes through
 * DatabaseTask kinds 6 to 8.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase db;
  public final EntityInserter inserter;
  public final EntityChangeAdapter deleter;

  public SearchHistoryDao_Impl(RoomDatabase db) {
    this.db = db;
    this.inserter = new EntityInserter(db, 4);
    this.deleter = new EntityChangeAdapter(db, 1);
  }

  @Override
  public LiveData<List<SearchHistoryDO>> findAll() {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from t_search_history", 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"t_search_history"}, false, new DatabaseTask(8, this, query));
  }

  @Override
  public Object save(SearchHistoryDO[] obj, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(db, true, new DatabaseTask(6, this, obj), (Continuation) continuation);
  }

  @Override
  public Object delete(SearchHistoryDO obj, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new DatabaseTask(7, this, obj), (Continuation) continuation);
  }
}
