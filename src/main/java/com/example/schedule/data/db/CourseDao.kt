/*
 * Room access to the course table: Flow queries filtered by semester, teaching week and weekday,
 * one-shot suspend writes, and two transactional helpers that delete rows, then bulk-insert a
 * replacement list.
 */
package com.example.schedule.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
public interface CourseDao {
  @Query(value = "SELECT * FROM course WHERE id = :id")
  public fun byId(id: Long): Flow<CourseEntity?>

  /**
   * BETWEEN is inclusive, so week 16 matches a course with startWeek 1 and endWeek 16; rows are
   * sorted by weekday, then by first section.
   */
  @Query(
      value = "SELECT * FROM course WHERE :weekNumber BETWEEN startWeek AND endWeek AND semester = :semester ORDER BY dayOfWeek, startSection"
  )
  public fun byWeek(weekNumber: Int, semester: String): Flow<List<CourseEntity>>

  @Query(
      value = "SELECT * FROM course WHERE :weekNumber BETWEEN startWeek AND endWeek AND dayOfWeek = :dayOfWeek AND semester = :semester ORDER BY startSection"
  )
  public fun byWeekAndDay(
    weekNumber: Int,
    dayOfWeek: Int,
    semester: String,
  ): Flow<List<CourseEntity>>

  /**
   * Unlike the other reads, this ignores semester and reads every row once instead of observing
   * changes.
   */
  @Query(value = "SELECT * FROM course ORDER BY dayOfWeek, startSection")
  public suspend fun allOnce(): List<CourseEntity>

  @Query(value = "SELECT * FROM course WHERE semester = :semester ORDER BY dayOfWeek, startSection")
  public fun all(semester: String): Flow<List<CourseEntity>>

  /**
   * There is no week filter, so a course outside its week range still appears on its weekday.
   */
  @Query(
      value = "SELECT * FROM course WHERE dayOfWeek = :dayOfWeek AND semester = :semester ORDER BY startSection"
  )
  public fun todayCourses(dayOfWeek: Int, semester: String): Flow<List<CourseEntity>>

  @Insert
  public suspend fun insert(course: CourseEntity): Long

  @Insert
  public suspend fun insertAll(courses: List<CourseEntity>)

  @Update
  public suspend fun update(course: CourseEntity)

  @Delete
  public suspend fun delete(course: CourseEntity)

  @Query(value = "DELETE FROM course WHERE id = :id")
  public suspend fun deleteById(id: Long)

  @Query(value = "DELETE FROM course")
  public suspend fun clear()

  @Query(value = "DELETE FROM course WHERE semester = :semester")
  public suspend fun deleteBySemester(semester: String)

  /**
   * Both steps run in one transaction, so a failing insertAll rolls back the clear; every semester
   * is wiped, and an empty list leaves the table empty.
   */
  @Transaction
  public suspend fun replaceAll(courses: List<CourseEntity>) {
    clear()
    if (courses.isNotEmpty()) insertAll(courses)
  }

  /**
   * Only rows of the given semester are removed; the inserted courses are not checked to belong to
   * that semester.
   */
  @Transaction
  public suspend fun replaceSemester(semester: String, courses: List<CourseEntity>) {
    deleteBySemester(semester)
    if (courses.isNotEmpty()) insertAll(courses)
  }
}
