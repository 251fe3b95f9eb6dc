/*
 * Room DAO for the semester table, keyed by a String id: all() streams rows by descending sortKey,
 * byId returns null when absent, setStartDate changes one row and matches nothing for an unknown
 * id, and replaceAll swaps the whole table in one transaction.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SemesterDao {
    @Query("SELECT * FROM semester ORDER BY sortKey DESC")
    fun all(): Flow<List<SemesterEntity>>

    @Query("SELECT * FROM semester")
    suspend fun allOnce(): List<SemesterEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(semesters: List<SemesterEntity>)

    @Query("DELETE FROM semester")
    suspend fun clear()

    @Query("SELECT * FROM semester WHERE id = :id")
    suspend fun byId(id: String): SemesterEntity?

    @Query("UPDATE semester SET startDate = :startDate WHERE id = :id")
    suspend fun setStartDate(id: String, startDate: String)

    /** 学期列表刷新：整表替换 */
    @Transaction
    suspend fun replaceAll(semesters: List<SemesterEntity>) {
        // Clearing first removes semesters absent from the new list, which the REPLACE insert
        // alone would keep.
        clear()
        upsertAll(semesters)
    }
}
