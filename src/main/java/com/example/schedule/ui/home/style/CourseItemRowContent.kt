/*
 * Builds one course row for a lazy list. It reads the course at the given index and passes it,
 * with that index, to flowItem. flowItem also receives whether the state is today, the current
 * course and week number from today, and the openCourse action. The item scope is not used.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

/** Row content for the course at [index] in [items]. */
private class CourseItemRowContent(
    private val items: List<CourseWithStatus>,
    private val state: HomeUiState,
    private val today: StyleToday,
    private val actions: HomeStyleActions,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val course = items[index]
        flowItem(course, index, state.isToday, today.nextCourse, today.minutesToNext, actions.onOpenCourse)
    }
}
