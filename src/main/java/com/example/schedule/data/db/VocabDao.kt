/*
 * Room DAO over vocab_records and vocab_history. The Flow queries re-emit when their table
 * changes, and both history reads return only the 2000 newest rows by at. upsertRecord inserts a
 * record or updates the one with the same primary key. The history inserts abort on a key conflict
 * and throw instead of overwriting.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
public interface VocabDao {
    @Query("SELECT * FROM vocab_records WHERE kind = :kind")
    public fun recordsFlow(kind: Int): Flow<List<VocabRecordEntity>>

    @Query("SELECT * FROM vocab_records")
    public suspend fun allRecordsOnce(): List<VocabRecordEntity>

    @Query("SELECT * FROM vocab_history ORDER BY at DESC LIMIT 2000")
    public fun historyFlow(): Flow<List<VocabHistoryEntity>>

    @Query("SELECT * FROM vocab_history ORDER BY at DESC LIMIT 2000")
    public suspend fun historyOnce(): List<VocabHistoryEntity>

    @Upsert
    public suspend fun upsertRecord(record: VocabRecordEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public suspend fun insertHistory(history: VocabHistoryEntity)

    /**
     * Room runs the list insert in one transaction, so a conflict on any element rolls back the
     * whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public suspend fun insertHistoryAll(histories: List<VocabHistoryEntity>)
}
