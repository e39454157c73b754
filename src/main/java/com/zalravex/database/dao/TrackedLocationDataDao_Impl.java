/*
 * Stores and reads rows of tracked_location_data_table through the RoomDatabase passed to the
 * constructor. Each row is a timestamped set of seven nullable measurements tied to one
 * trackedLocationId. Writes use one insertion adapter and four reusable DELETE statements built in
 * the constructor, and each suspending write runs in its own transaction, so a failure rolls back
 * the whole call. Reads bind a pooled RoomSQLiteQuery and map every cursor row to a
 * TrackedLocationDataEntity with the same column-by-column conversion. One-shot reads suspend,
 * while the LiveData and Flow variants re-run their query each time the table is invalidated, and
 * countTrackedLocationData blocks on the caller's thread.
 */
package com.zalravex.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.database.entity.TrackedLocationDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no per-call state beyond the reusable statements. Each write acquires its statement, binds
 * fresh arguments and releases it around a single execution, so calls never see another call's
 * bindings.
 */
@SuppressWarnings("unchecked")
public final class TrackedLocationDataDao_Impl implements TrackedLocationDataDao {
  /**
   * Database that every statement, query and invalidation observer here is bound to. It also
   * supplies the begin, mark-successful and end transaction calls wrapped around each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE and binds one entity's ten fields per row. insert and insertAll
   * both use it, so both follow the same conflict rule.
   */
  private final EntityInsertionAdapter<TrackedLocationDataEntity> __insertionAdapterOfTrackedLocationDataEntity;

  /**
   * Reusable DELETE keyed only by trackedLocationId, with one argument bound on each call of
   * deleteAllForTrackedLocation.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForTrackedLocation;

  /**
   * Reusable DELETE for one location's rows strictly older than a cutoff; a row at exactly the
   * cutoff survives.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderDataForTrackedLocation;

  /**
   * Reusable DELETE for one location's rows strictly newer than a cutoff; a row at exactly the
   * cutoff survives.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewerDataForTrackedLocation;

  /**
   * Reusable DELETE with no WHERE clause, so executing it empties the table for every location at
   * once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapter and statement holders; Room compiles their SQL lazily on first
   * acquire, so constructing this object does not touch the database.
   */
  public TrackedLocationDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 10 follow the column list in createQuery, and bind must write
    // them in that same order. Adding or reordering a column therefore means editing the SQL, the
    // bind calls and the cursor mapping together.
    this.__insertionAdapterOfTrackedLocationDataEntity = new EntityInsertionAdapter<TrackedLocationDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on the primary key or another
        // unique constraint removes the old row and stores the new values. Re-inserting an entity
        // with a known id acts as an overwrite instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `tracked_location_data_table` (`id`,`trackedLocationId`,`datetime`,`co`,`no2`,`o3`,`pm10`,`pm25`,`so2`,`aqi`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackedLocationDataEntity value) {
        // A null id is bound as SQL NULL, which leaves the stored id to the table's own key rules.
        // A non-null id is unboxed and bound as a long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Location and timestamp are bound without a null check, so the entity is expected to
        // always carry both; datetime goes in as a full 64-bit value.
        stmt.bindLong(2, value.getTrackedLocationId());
        stmt.bindLong(3, value.getDatetime());
        // Each of the seven measurements is optional: null becomes SQL NULL, otherwise the Double
        // is unboxed and bound as a REAL. The same pattern repeats for every index up to 10.
        if (value.getCo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getCo());
        }
        if (value.getNo2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getNo2());
        }
        if (value.getO3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getO3());
        }
        if (value.getPm10() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPm10());
        }
        if (value.getPm25() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPm25());
        }
        if (value.getSo2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getSo2());
        }
        if (value.getAqi() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getAqi());
        }
      }
    };
    // Only the SQL text is supplied here; the argument is bound per call, so one compiled
    // statement serves every trackedLocationId.
    this.__preparedStmtOfDeleteAllForTrackedLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracked_location_data_table WHERE trackedLocationId = ?";
        return _query;
      }
    };
    // Strict less-than: with a cutoff of 1000, a row at 999 is deleted and rows at 1000 or later
    // are kept.
    this.__preparedStmtOfDeleteOlderDataForTrackedLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracked_location_data_table WHERE trackedLocationId = ? AND datetime < ?";
        return _query;
      }
    };
    // Strict greater-than: with a cutoff of 1000, a row at 1001 is deleted and rows at 1000 or
    // earlier are kept.
    this.__preparedStmtOfDeleteNewerDataForTrackedLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracked_location_data_table WHERE trackedLocationId = ? AND datetime > ?";
        return _query;
      }
    };
    // Matches every row of every location. No placeholder means nothing is bound before executing
    // it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracked_location_data_table";
        return _query;
      }
    };
  }

  /**
   * Suspends until the single row is written. The true flag makes Room run the callable on its
   * transaction executor, and the explicit begin/end pair makes the write atomic.
   */
  @Override
  public Object insert(final TrackedLocationDataEntity deviceData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and the endTransaction in
        // finally rolls back. The table is left unchanged and the exception propagates to the
        // awaiting coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrackedLocationDataEntity.insert(deviceData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes every entity of the list in one transaction, so if any row fails none of them are kept.
   * An empty list runs an empty transaction and changes nothing.
   */
  @Override
  public Object insertAll(final List<TrackedLocationDataEntity> trackedLocationData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its statement once for the whole list and rebinds it per entity,
          // so a long list does not recompile the INSERT for each row.
          __insertionAdapterOfTrackedLocationDataEntity.insert(trackedLocationData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default body for this operation inside withTransaction, passing this
   * instance as the DAO it works through. Suspending DAO calls made inside that body join the same
   * transaction, so if any step throws, all of them roll back together.
   */
  @Override
  public Object deleteOldAndInsertNewDataForTrackedLocation(final int trackedLocationId,
      final List<TrackedLocationDataEntity> trackedLocationData,
      final Long deleteOnlyNewerTimestamp, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TrackedLocationDataDao.DefaultImpls.deleteOldAndInsertNewDataForTrackedLocation(TrackedLocationDataDao_Impl.this, trackedLocationId, trackedLocationData, deleteOnlyNewerTimestamp, __cont), continuation);
  }

  /**
   * Removes every reading for one location. An id that has no rows deletes nothing and the
   * transaction still commits normally.
   */
  @Override
  public Object deleteAllForTrackedLocation(final int trackedLocationId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // statement goes back to its holder whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForTrackedLocation.acquire();
        int _argIndex = 1;
        // Position 1 matches the single placeholder in trackedLocationId = ?.
        _stmt.bindLong(_argIndex, trackedLocationId);
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so callers cannot tell how many
          // readings were removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllForTrackedLocation.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Trims one location's history from the old end: every row whose datetime is below
   * oldestTimestamp goes, in one transaction. Timestamps are compared as plain integers in
   * whatever unit datetime is stored in.
   */
  @Override
  public Object deleteOlderDataForTrackedLocation(final int trackedLocationId,
      final long oldestTimestamp, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderDataForTrackedLocation.acquire();
        int _argIndex = 1;
        // Binding order follows the WHERE clause: position 1 is the location and position 2 the
        // cutoff. Swapping them would compare ids against timestamps and delete the wrong rows.
        _stmt.bindLong(_argIndex, trackedLocationId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldestTimestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderDataForTrackedLocation.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Mirror of deleteOlderDataForTrackedLocation that trims from the new end, removing rows after
   * latestTimestamp. Rows at exactly latestTimestamp, and those for other locations, are
   * untouched.
   */
  @Override
  public Object deleteNewerDataForTrackedLocation(final int trackedLocationId,
      final long latestTimestamp, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewerDataForTrackedLocation.acquire();
        int _argIndex = 1;
        // Same order as the older-data delete: location first, then the cutoff timestamp for the
        // datetime > ? test.
        _stmt.bindLong(_argIndex, trackedLocationId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, latestTimestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNewerDataForTrackedLocation.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears the table for all locations in one transaction. It is irreversible once committed and
   * does not depend on any argument.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every reading for one location as a new list. With no ORDER BY, the row order is
   * whatever SQLite produces, so callers needing time order must sort. A location with no rows
   * yields an empty list, never null.
   */
  @Override
  public Object trackedLocationData(final int trackedLocationId,
      final Continuation<? super List<TrackedLocationDataEntity>> continuation) {
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ?";
    // The pooled query is bound here, before the coroutine switches threads, and goes back to the
    // pool in the finally of call once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    // Handed to Room so that cancelling the awaiting coroutine can interrupt the running SQLite
    // query instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read without a transaction on Room's regular query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        // false for the copy flag means the cursor is read directly. The null argument passes no
        // signal at this level, because cancellation is wired through the execute call above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, not position, so the mapping does not depend on the
          // column order SELECT * returns. A missing column throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          // Presized to the row count, so the list never has to grow while it fills.
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // the body never runs on an empty result.
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            // id is nullable on the entity, so a NULL column stays null instead of being read
            // through getInt.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            // Read without an isNull check, so every row is expected to hold a trackedLocationId
            // and a datetime.
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            // Each measurement is checked with isNull first, because a primitive getDouble cannot
            // return null. A missing measurement therefore stays null in the entity rather than
            // becoming a number.
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            // Argument order must match the entity's constructor: id, location, datetime, then co,
            // no2, o3, pm10, pm25, so2 and aqi.
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when
          // column lookup or mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspends and returns the reading with the largest datetime for the location, or null when the
   * location has none. If several rows share the top datetime, SQL leaves unspecified which one is
   * returned.
   */
  @Override
  public Object latestTrackedLocationData(final int trackedLocationId,
      final Continuation<? super TrackedLocationDataEntity> continuation) {
    // DESC with LIMIT 1: for stored datetimes 100, 300 and 200 the query returns only the 300 row.
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? ORDER BY datetime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrackedLocationDataEntity>() {
      @Override
      public TrackedLocationDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final TrackedLocationDataEntity _result;
          // moveToFirst returns false on an empty result, which is how the null return arises
          // instead of an exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _result = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Mirror of latestTrackedLocationData using ascending order: for datetimes 100, 300 and 200 it
   * returns the 100 row, and null when the location has no rows.
   */
  @Override
  public Object oldestTrackedLocationData(final int trackedLocationId,
      final Continuation<? super TrackedLocationDataEntity> continuation) {
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? ORDER BY datetime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrackedLocationDataEntity>() {
      @Override
      public TrackedLocationDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final TrackedLocationDataEntity _result;
          // No row for the location means moveToFirst fails and the result is null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _result = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking rather than suspending: the query runs on the caller's thread and returns the number
   * directly. COUNT(*) yields one row, and the zero fallback below covers an empty cursor.
   */
  @Override
  public int countTrackedLocationData(final int trackedLocationId) {
    final String _sql = "SELECT COUNT(*) FROM tracked_location_data_table WHERE trackedLocationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    // Fails fast if a suspending transaction is active, since a blocking query issued from there
    // can deadlock waiting for the connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    // Unlike the suspending reads, this query has no cancellation signal, so once started it runs
    // to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value; with three rows stored for the location, this
        // reads 3.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes the newest reading as a list of at most one element: empty while the location has no
   * rows, otherwise one entity. The query re-runs on every invalidation of
   * tracked_location_data_table, including writes for other locations.
   */
  @Override
  public LiveData<List<TrackedLocationDataEntity>> latestLiveTrackedLocationData(
      final int trackedLocationId) {
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? ORDER BY datetime DESC LIMIT 1";
    // Bound once and kept for the LiveData's lifetime, because every re-run uses the same
    // argument. It is released from finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    // The table array tells the invalidation tracker what to watch; false means each re-run
    // happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tracked_location_data_table"}, false, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          // A new list is built on every run, so each invalidation delivers a fresh list to
          // observers instead of mutating one already handed out.
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound query must stay usable for the next
          // re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage collected, which is when the
      // observable can no longer trigger another run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow counterpart of latestLiveTrackedLocationData: it emits a list of zero or one newest
   * entity when collected and again after each table invalidation. Queries run only while a
   * collector is active.
   */
  @Override
  public Flow<List<TrackedLocationDataEntity>> latestFlowTrackedLocationData(
      final int trackedLocationId) {
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? ORDER BY datetime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    // false runs each query outside a transaction; the table name array decides which
    // invalidations cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tracked_location_data_table"}, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As with the LiveData variant, the bound query outlives each run and is released only
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes all readings for one location in ascending datetime order, re-queried on every table
   * invalidation. It delivers an empty list when the location has no rows.
   */
  @Override
  public LiveData<List<TrackedLocationDataEntity>> getLiveTrackedLocationData(
      final int trackedLocationId) {
    // ORDER BY with no direction is ascending, so datetimes stored as 300, 100 and 200 come back
    // as 100, 200 and 300.
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? ORDER BY datetime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"tracked_location_data_table"}, false, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getLiveTrackedLocationData, but limited to readings at or after timeStamp. The bound is
   * inclusive: with timeStamp 1000, a row at 1000 is included and one at 999 is not.
   */
  @Override
  public LiveData<List<TrackedLocationDataEntity>> getLiveTrackedLocationDataSince(
      final int trackedLocationId, final long timeStamp) {
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? AND datetime >= ? ORDER BY datetime";
    // Two arguments: position 1 is trackedLocationId and position 2 is timeStamp, in the order the
    // placeholders appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    return __db.getInvalidationTracker().createLiveData(new String[] {"tracked_location_data_table"}, false, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow version of getLiveTrackedLocationDataSince, with the same inclusive lower bound and
   * ascending order. timeStamp is bound once here, so every later emission still filters by that
   * original value.
   */
  @Override
  public Flow<List<TrackedLocationDataEntity>> getFlowTrackedLocationDataSince(
      final int trackedLocationId, final long timeStamp) {
    // Same SQL as the LiveData variant, so both observe identical rows for the same arguments.
    final String _sql = "SELECT * from tracked_location_data_table WHERE trackedLocationId = ? AND datetime >= ? ORDER BY datetime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackedLocationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tracked_location_data_table"}, new Callable<List<TrackedLocationDataEntity>>() {
      @Override
      public List<TrackedLocationDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedLocationId");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
          final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
          final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
          final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
          final List<TrackedLocationDataEntity> _result = new ArrayList<TrackedLocationDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackedLocationDataEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpTrackedLocationId;
            _tmpTrackedLocationId = _cursor.getInt(_cursorIndexOfTrackedLocationId);
            final long _tmpDatetime;
            _tmpDatetime = _cursor.getLong(_cursorIndexOfDatetime);
            final Double _tmpCo;
            if (_cursor.isNull(_cursorIndexOfCo)) {
              _tmpCo = null;
            } else {
              _tmpCo = _cursor.getDouble(_cursorIndexOfCo);
            }
            final Double _tmpNo2;
            if (_cursor.isNull(_cursorIndexOfNo2)) {
              _tmpNo2 = null;
            } else {
              _tmpNo2 = _cursor.getDouble(_cursorIndexOfNo2);
            }
            final Double _tmpO3;
            if (_cursor.isNull(_cursorIndexOfO3)) {
              _tmpO3 = null;
            } else {
              _tmpO3 = _cursor.getDouble(_cursorIndexOfO3);
            }
            final Double _tmpPm10;
            if (_cursor.isNull(_cursorIndexOfPm10)) {
              _tmpPm10 = null;
            } else {
              _tmpPm10 = _cursor.getDouble(_cursorIndexOfPm10);
            }
            final Double _tmpPm25;
            if (_cursor.isNull(_cursorIndexOfPm25)) {
              _tmpPm25 = null;
            } else {
              _tmpPm25 = _cursor.getDouble(_cursorIndexOfPm25);
            }
            final Double _tmpSo2;
            if (_cursor.isNull(_cursorIndexOfSo2)) {
              _tmpSo2 = null;
            } else {
              _tmpSo2 = _cursor.getDouble(_cursorIndexOfSo2);
            }
            final Double _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getDouble(_cursorIndexOfAqi);
            }
            _item = new TrackedLocationDataEntity(_tmpId,_tmpTrackedLocationId,_tmpDatetime,_tmpCo,_tmpNo2,_tmpO3,_tmpPm10,_tmpPm25,_tmpSo2,_tmpAqi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes the readings of several locations in one statement and one transaction. The SQL is
   * assembled on each call because the number of IN placeholders equals the list size.
   */
  @Override
  public Object deleteAllForTrackedLocations(final List<Integer> trackedLocationIdList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tracked_location_data_table WHERE trackedLocationId in (");
        final int _inputSize = trackedLocationIdList.size();
        // appendPlaceholders writes one comma-separated ? per element: for a list of three ids the
        // SQL ends in IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly instead of through a reusable statement, since the SQL text changes
        // with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : trackedLocationIdList) {
          // A null element binds SQL NULL, which an IN comparison never matches, so it removes no
          // rows. Duplicate ids just match the same rows again.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in an explicit transaction on the transaction executor selected by the
        // true flag above, so it commits or rolls back as one unit.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Lists the type converter classes this DAO relies on. It is empty, because every column binds
   * directly as a long or a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
