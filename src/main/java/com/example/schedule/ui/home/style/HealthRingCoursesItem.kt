/*
 * Lays out every course in uiState.courses inside one rounded card with a faint border. Each
 * course is wrapped in a StyleCourseBox tinted with that course's colour and given
 * actions.onOpenCourse. The box hands its click callback to CourseItem as `it`.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.HealthRingCoursesItem(
    uiState: HomeUiState,
    actions: HomeStyleActions,
) {
    StyleCard(
        modifier = Modifier.padding(start = 16.dp, top = 11.dp, end = 16.dp),
        cornerRadius = 18.dp,
        borderColor = Color.Black.copy(alpha = 0.04f),
    ) {
        Column {
            val coursesWithStatus = uiState.courses
            uiState.courses.forEachIndexed { index, ci ->
                StyleCourseBox(
                    courseId = ci.course.id,
                    accent = Color(ci.course.color),
                    openCourse = actions.onOpenCourse,
                ) {
                    HealthRingCourseCard(
                        status = ci,
                        highlighted = uiState.isToday,
                        showDivider = index < coursesWithStatus.lastIndex,
                        onClick = it,
                    )
                }
            }
        }
    }
}
