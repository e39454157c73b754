/*
 * Declares the Room database of tracked locations and their readings at schema version 1, without
 * exporting the schema. Room's builder creates AppDatabase_Impl, which implements the two DAO
 * accessors.
 */
package com.zalravex.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalravex.database.dao.TrackedLocationDao
import com.zalravex.database.dao.TrackedLocationDataDao
import com.zalravex.database.entity.TrackedLocationDataEntity
import com.zalravex.database.entity.TrackedLocationEntity

@Database(entities = [TrackedLocationEntity::class, TrackedLocationDataEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun trackedLocationDao(): TrackedLocationDao

    abstract fun trackedLocationDataDao(): TrackedLocationDataDao
}
