/*
 * Renders one course of the home list through TodayMagCourseCard, drawing a connector after every course
 * except the last one in uiState.courses. With three courses, indices 0 and 1 get a connector and
 * index 2 does not.
 */
package com.example.schedule.ui.home.style

import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

internal class TodayCourseItem(
    private val course: CourseWithStatus,
    private val uiState: HomeUiState,
    private val index: Int
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onClick: () -> Unit) {
        TodayMagCourseCard(
            status = course,
            highlighted = uiState.isToday,
            enabled = index < uiState.courses.lastIndex,
            onClick = onClick
        )
    }
}
