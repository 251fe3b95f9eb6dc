/*
 * Room access to the exam table: live lists of upcoming and finished exams split at a given
 * instant, a one-shot read of every exam, and suspend writes.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ExamDao {
    /** Exams at or after [nowMillis], soonest first. */
    @Query("SELECT * FROM exam WHERE examDate >= :nowMillis ORDER BY examDate")
    fun upcoming(nowMillis: Long): Flow<List<ExamEntity>>

    /** Exams before [nowMillis], latest first. */
    @Query("SELECT * FROM exam WHERE examDate < :nowMillis ORDER BY examDate DESC")
    fun finished(nowMillis: Long): Flow<List<ExamEntity>>

    @Query("SELECT * FROM exam ORDER BY examDate")
    suspend fun allOnce(): List<ExamEntity>

    @Insert
    suspend fun insert(exam: ExamEntity): Long

    @Insert
    suspend fun insertAll(exams: List<ExamEntity>)

    @Update
    suspend fun update(exam: ExamEntity)

    @Delete
    suspend fun delete(exam: ExamEntity)

    @Query("DELETE FROM exam")
    suspend fun clearAll()
}
