/*
 * Pairs an exam with its remaining whole days and leftover hours.
 */
package com.example.schedule.ui.exam

import com.example.schedule.data.db.ExamEntity

data class ExamWithCountdown(val exam: ExamEntity, val daysLeft: Long, val hoursLeft: Long)
