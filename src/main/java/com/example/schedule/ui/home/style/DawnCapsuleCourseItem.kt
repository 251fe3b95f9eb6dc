/*
 * Wraps one course in a lazy-list item: the outer box applies staggeredAppear keyed by the course
 * id, StyleCourseBox takes the open-course action, and DawnCapsuleCourse draws the row.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnCapsuleCourseItem(
    course: CourseWithStatus,
    actions: HomeStyleActions,
    uiState: HomeUiState
) {
    Box(
        modifier = Modifier.staggeredAppear(2, course.course.id),
        contentAlignment = Alignment.TopStart
    ) {
        // StyleCourseBox receives openCourse and hands its own onClick into the content lambda, so
        // the row never calls openCourse directly; highlighted follows uiState.isToday.
        StyleCourseBox(
            course.course.id,
            Color(course.course.color),
            actions.onOpenCourse
        ) { onClick ->
            DawnCapsuleCourse(course, uiState.isToday, onClick)
        }
    }
}
