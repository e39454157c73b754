/*
 * Declares the insert of a tracked location, which Room runs as a suspending call through
 * TrackedLocationDao_Impl.
 */
package com.zalravex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zalravex.database.entity.TrackedLocationEntity

@Dao
interface TrackedLocationDao {

    /**
     * A location already stored stays as it is: replacing it would delete its readings with it
     * (they cascade).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(location: TrackedLocationEntity)
}
