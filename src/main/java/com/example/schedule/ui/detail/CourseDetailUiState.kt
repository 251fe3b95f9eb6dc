/*
 * Bundles a course, its memos, semester start, week count and an optional name hue into one
 * immutable snapshot, with defaults when no course exists.
 */
package com.example.schedule.ui.detail

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.MemoEntity
import java.time.LocalDate

data class CourseDetailUiState(
    val course: CourseEntity? = null,
    val memos: List<MemoEntity> = emptyList(),
    val semesterStart: LocalDate = LocalDate.now(),
    val totalWeeks: Int = 20,
    val nameHue: Double? = null,
)
