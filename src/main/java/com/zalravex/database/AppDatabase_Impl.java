/*
 * Implements AppDatabase. It creates the two tables on first open, turns on foreign keys for every
 * connection, reports table changes to Room's invalidation tracker, clears all data on request and
 * lazily creates one instance of each DAO. createOpenHelper plugs a RoomOpenHelper delegate into
 * the SQLite open helper, so the create, drop and open steps run during SQLite's open sequence.
 * Each step passes its event on to the callbacks registered on the builder (mCallbacks).
 */
package com.zalravex.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalravex.database.dao.TrackedLocationDao;
import com.zalravex.database.dao.TrackedLocationDao_Impl;
import com.zalravex.database.dao.TrackedLocationDataDao;
import com.zalravex.database.dao.TrackedLocationDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the style room-compiler generates (it is not run in this build: it would
 * generate a second TrackedLocationDataDao_Impl). Version 1 has no migrations, so the schema is
 * not validated on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO built under the lock is seen fully built by threads that read it without
  // the lock.
  private volatile TrackedLocationDao _trackedLocationDao;

  private volatile TrackedLocationDataDao _trackedLocationDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The station id is the primary key, so each station is stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracked_location_table` (`id` INTEGER NOT NULL, `stationName` TEXT, `city` TEXT, `country` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Each reading belongs to a location. Deleting the location removes its readings through
        // ON DELETE CASCADE, which acts only while foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracked_location_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trackedLocationId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `co` REAL, `no2` REAL, `o3` REAL, `pm10` REAL, `pm25` REAL, `so2` REAL, `aqi` REAL, FOREIGN KEY(`trackedLocationId`) REFERENCES `tracked_location_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One reading per location and time: a second row with the same trackedLocationId and
        // datetime violates this unique index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracked_location_data_table_trackedLocationId_datetime` ON `tracked_location_data_table` (`trackedLocationId`, `datetime`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored hash with the identity hash given to RoomOpenHelper below when
        // the database opens, so the two strings must stay equal.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c1d0f6a9e3b4c2d8a5f1e0b3c6d9a21')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tracked_location_table`");
        db.execSQL("DROP TABLE IF EXISTS `tracked_location_data_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before the registered callbacks run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }
    }, "7c1d0f6a9e3b4c2d8a5f1e0b3c6d9a21", "2f4e6a8c0b1d3f5a7c9e2b4d6f8a0c13");
    // Uses the database file name and the open helper factory from the builder's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched, with no shadow or view tables, so queries observing either table
    // learn of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracked_location_table", "tracked_location_data_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit, so the order of the two deletes inside the
      // transaction cannot fail a check midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `tracked_location_table`");
      _db.execSQL("DELETE FROM `tracked_location_data_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the deletes into the main file. VACUUM
      // then shrinks the file, but only outside any enclosing transaction, because SQLite refuses
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters; both lists are empty.
    _typeConvertersMap.put(TrackedLocationDao.class, TrackedLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackedLocationDataDao.class, TrackedLocationDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both collections are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public TrackedLocationDao trackedLocationDao() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
    // second check under the lock stops two threads from each building one.
    if (_trackedLocationDao != null) {
      return _trackedLocationDao;
    } else {
      synchronized(this) {
        if(_trackedLocationDao == null) {
          _trackedLocationDao = new TrackedLocationDao_Impl(this);
        }
        return _trackedLocationDao;
      }
    }
  }

  @Override
  public TrackedLocationDataDao trackedLocationDataDao() {
    // Same lazy, single-instance creation as trackedLocationDao, locked on this database.
    if (_trackedLocationDataDao != null) {
      return _trackedLocationDataDao;
    } else {
      synchronized(this) {
        if(_trackedLocationDataDao == null) {
          _trackedLocationDataDao = new TrackedLocationDataDao_Impl(this);
        }
        return _trackedLocationDataDao;
      }
    }
  }
}
