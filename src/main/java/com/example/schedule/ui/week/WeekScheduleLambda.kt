/*
 * Runs one of two week screen callbacks chosen by kind. Kind 0 applies a picked week to the view
 * model and then calls the exit callback. Any other kind fills a lazy list with one timeline
 * header and the course cards for each weekday that has courses. model, captured and the argument
 * are cast to different types for each kind, so each kind must be paired with matching objects or
 * a cast throws.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen

/** Shared body of two week screen lambdas; [kind] selects which one runs. */
class WeekScheduleLambda(
    val model: Any,
    val kind: Int,
    val captured: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val viewModel = model as WeekScheduleViewModel
            val onExit = captured as () -> Unit
            val week = p1 as Int
            viewModel.selectWeek(week)
            onExit()
        }
        else -> {
            val state = model as WeekUiState
            val navController = captured as NavController
            val groupedByDay = p1 as LazyListScope

            // One header plus the course cards for every day of the week that has courses
            (1..7).forEach { dayOfWeek ->
                val dayCourses = state.termCourses.filter { it.dayOfWeek == dayOfWeek }
                if (dayCourses.isNotEmpty()) {
                    groupedByDay.item(key = "day-$dayOfWeek") {
                        CompactDayTimeline(
                            dayOfWeek = dayOfWeek,
                            courses = dayCourses,
                        )
                    }
                    // Card keys are the course ids, so within one list they must stay unique and
                    // must not equal a header key such as day-3.
                    groupedByDay.items(
                        count = dayCourses.size,
                        key = { index -> dayCourses[index].id },
                    ) { index ->
                        val course = dayCourses[index]
                        CourseListCard(
                            item = course,
                            onClick = { navController.navigate(Screen.courseRoute(course.id)) },
                        )
                    }
                }
            }
        }
    }
}
