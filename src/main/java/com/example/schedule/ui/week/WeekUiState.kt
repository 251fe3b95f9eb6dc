/*
 * Holds the immutable state of the week schedule screen: the week position in the term, the course
 * grid, semester selection and appearance settings. Every field has a default, so an empty state
 * can be built without arguments, and new states come from copy.
 */
package com.example.schedule.ui.week

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.SemesterEntity
import java.time.LocalDate

/**
 * Both dates default to the clock at construction, and the semester ids default to blank, which
 * the menu treats as having no current semester.
 */
data class WeekUiState(
    val week: Int = 1,
    val totalWeeks: Int = 20,
    val semesterStart: LocalDate = LocalDate.now(),
    val today: LocalDate = LocalDate.now(),
    val grid: Map<Int, List<CourseEntity?>> = emptyMap(),
    val termCourses: List<CourseEntity> = emptyList(),
    val semesterId: String = "",
    val semesterName: String = "",
    val currentSemesterId: String = "",
    val semesters: List<SemesterEntity> = emptyList(),
    val isCurrentTerm: Boolean = true,
    val hasData: Boolean = false,
    val isAllWeeks: Boolean = false,
    val scheduleSkin: Int = 0,
    val toolbarStyle: Int = 0,
    val courseCardSkin: Int = 0,
    val weekBgPath: String = "",
    val weekBgDim: Float = 0.35f,
    val navLiquidBlur: Int = 10,
    val navLiquidRefractionHeight: Int = 24,
    val navLiquidRefractionAmount: Int = 24,
    val navLiquidSaturation: Int = 160,
    val navLiquidFill: Int = 20,
)
