/*
 * Gives the view models, workers and import paths one injected handle on the course table: the
 * DAO itself for direct reads and writes, a per-semester observer and the semester-wide replace
 * used after an import or sync.
 */
package com.example.schedule.data.repo

import com.example.schedule.data.db.CourseDao
import com.example.schedule.data.db.CourseEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class CourseRepository @Inject constructor(
    val courseDao: CourseDao,
) {
    /** Courses of [semesterId] ordered by day and section; an empty id observes every semester. */
    fun observeBySemester(semesterId: String): Flow<List<CourseEntity>> = courseDao.all(semesterId)

    /** Replaces the rows of [semesterId] with [courses] in one transaction. */
    suspend fun replaceSemester(semesterId: String, courses: List<CourseEntity>) =
        courseDao.replaceSemester(semesterId, courses)
}
