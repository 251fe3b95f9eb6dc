/*
 * Room DAO over the shared_schedule table: inserts that overwrite on key conflict, lookup and
 * delete by id, and listings ordered newest receivedAt first, as a live Flow or a one-off list.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SharedScheduleDao {
    /**
     * REPLACE overwrites an existing row with the same key; the returned Long is the row ID of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: SharedScheduleEntity): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM shared_schedule WHERE id = :id")
    suspend fun byId(id: Long): SharedScheduleEntity?

    @Query("DELETE FROM shared_schedule WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * The Flow emits again whenever shared_schedule changes; allOnce runs the same query a single
     * time.
     */
    @Query("SELECT * FROM shared_schedule ORDER BY receivedAt DESC")
    fun all(): Flow<List<SharedScheduleEntity>>

    @Query("SELECT * FROM shared_schedule ORDER BY receivedAt DESC")
    suspend fun allOnce(): List<SharedScheduleEntity>
}
