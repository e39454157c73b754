/*
 * Implements TrackedLocationDao. One insertion adapter holds the INSERT OR IGNORE statement and
 * its binding. insert runs that statement inside a transaction on Room's coroutine executor and
 * suspends the caller until it is done.
 */
package com.zalravex.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.database.entity.TrackedLocationEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Written by hand in the style room-compiler generates (it is not run in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackedLocationDao_Impl implements TrackedLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackedLocationEntity> __insertionAdapterOfTrackedLocationEntity;

  public TrackedLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackedLocationEntity = new EntityInsertionAdapter<TrackedLocationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE leaves an existing row with the same id untouched and raises no error.
        return "INSERT OR IGNORE INTO `tracked_location_table` (`id`,`stationName`,`city`,`country`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrackedLocationEntity entity) {
        // The Int id is bound as a long. Parameter indices start at 1 and follow the column order
        // in the statement.
        statement.bindLong(1, entity.getId());
        // The nullable text columns get an explicit NULL, since bindString does not accept null.
        if (entity.getStationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStationName());
        }
        if (entity.getCity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCity());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountry());
        }
        statement.bindDouble(5, entity.getLatitude());
        statement.bindDouble(6, entity.getLongitude());
      }
    };
  }

  @Override
  public Object insert(final TrackedLocationEntity location, final Continuation<? super Unit> $completion) {
    // true makes Room run the Callable on its transaction executor; the Continuation resumes the
    // caller with Unit once the Callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction commits only when setTransactionSuccessful is reached. If the insert
        // throws, endTransaction rolls it back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrackedLocationEntity.insert(location);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
