/*
 * Declares Room reads and writes for the memo table. Every list query sorts by createdAt, newest
 * first. all and byCourse return flows that re-emit when the table changes, while the rest are
 * one-shot suspend calls.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MemoDao {
    @Query("SELECT * FROM memo ORDER BY createdAt DESC")
    fun all(): Flow<List<MemoEntity>>

    @Query("SELECT * FROM memo ORDER BY createdAt DESC")
    suspend fun allOnce(): List<MemoEntity>

    /**
     * Only memos whose courseId equals the argument are returned. A course with no memos yields an
     * empty list.
     */
    @Query("SELECT * FROM memo WHERE courseId = :courseId ORDER BY createdAt DESC")
    fun byCourse(courseId: Long): Flow<List<MemoEntity>>

    @Insert
    suspend fun insert(memo: MemoEntity): Long

    @Insert
    suspend fun insertAll(memos: List<MemoEntity>)

    @Update
    suspend fun update(memo: MemoEntity)

    @Delete
    suspend fun delete(memo: MemoEntity)

    @Query("DELETE FROM memo")
    suspend fun clearAll()
}
