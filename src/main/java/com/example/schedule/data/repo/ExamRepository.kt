/*
 * Gives the exam screen and the calendar export one injected handle on the exam table.
 */
package com.example.schedule.data.repo

import com.example.schedule.data.db.ExamDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExamRepository @Inject constructor(
    val examDao: ExamDao,
)
