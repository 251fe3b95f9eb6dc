/*
 * Renders one course card in the music home style: a box with a staggered entrance wraps
 * StyleCourseBox, which gets the course id, the course's stored color and the openCourse action,
 * and whose content slot is filled by ClassMusicBodyItem3Content with the same course, state,
 * actions and today.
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
internal fun LazyItemScope.ClassMusicBodyItem3(course: CourseWithStatus,
                                               state: HomeUiState,
                                               actions: HomeStyleActions,
                                               today: StyleToday,
) {
        Box(modifier = Modifier
            .staggeredAppear(index = 1, key = "d8np"), contentAlignment = Alignment.TopStart) {
            // The stored color is converted to Long so that the Long overload of Color reads it as
            // a packed ARGB value.
            StyleCourseBox(
                course.course.id,
                Color(course.course.color.toLong()),
                actions.onOpenCourse,
            ) { onClick -> ClassMusicCourseBox(course = course, uiState = state, actions = actions, today = today)(onClick) }
        }
}
