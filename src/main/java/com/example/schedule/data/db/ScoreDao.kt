/*
 * Room DAO for the score table: all() streams rows as a Flow, newest semester first then by course
 * name, while replaceAll() clears and reinserts every row in one transaction, so both steps commit
 * together.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ScoreDao {
    @Query("SELECT * FROM score ORDER BY semester DESC, courseName")
    fun all(): Flow<List<ScoreEntity>>

    @Query("SELECT * FROM score")
    suspend fun allOnce(): List<ScoreEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(scores: List<ScoreEntity>)

    @Query("DELETE FROM score")
    suspend fun clear()

    /** 成绩刷新：整表替换 */
    @Transaction
    suspend fun replaceAll(scores: List<ScoreEntity>) {
        clear()
        // An empty list leaves the table empty; the guard only skips an insert call with nothing
        // to write.
        if (scores.isNotEmpty()) insertAll(scores)
    }
}
