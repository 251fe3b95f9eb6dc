/*
 * Holds one course row's data and draws it as a CourseItem when invoked. The today flag comes from
 * uiState, and the click handler comes from the caller.
 */
package com.example.schedule.ui.home.style

import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

/**
 * MidnightLockBody 课程列表中单行课程的内容。
 */
internal class CourseRowContent(
    private val course: CourseWithStatus,
    private val uiState: HomeUiState,
    private val index: Int,
) {
    /**
     * Because invoke is an operator, callers emit the row by writing row(onClick).
     */
    @Composable
    operator fun invoke(onClick: () -> Unit) {
        MidnightLockCourseCard(course, uiState.isToday, index < uiState.courses.lastIndex, onClick)
    }
}
