/*
 * Room DAO for the countdown table: an observable query yields the active countdown with the
 * earliest target date, alongside suspend lookups, writes and deactivation.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CountdownDao {
    /**
     * Emits null when no countdown is active, and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM countdown WHERE isActive = 1 ORDER BY targetDate ASC LIMIT 1")
    fun activeCountdown(): Flow<CountdownEntity?>

    @Query("SELECT * FROM countdown WHERE id = :id")
    suspend fun byId(id: Long): CountdownEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(countdown: CountdownEntity): Long

    @Update
    suspend fun update(countdown: CountdownEntity)

    @Delete
    suspend fun delete(countdown: CountdownEntity)

    @Query("UPDATE countdown SET isActive = 0 WHERE id = :id")
    suspend fun deactivate(id: Long)
}
