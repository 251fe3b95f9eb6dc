/*
 * Runs the same mode switch as WeekModeContent but with no toolbar padding. The time-axis and list
 * pages are drawn directly, and WeekPage gets no header height, so that parameter's default
 * applies.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController

// Path: com/example/schedule/ui/week/WeekModeFallbackContent.kt
class WeekModeFallbackContent(
    private val navController: NavController,
    private val viewModel: WeekScheduleViewModel,
    private val uiState: State<WeekUiState>,
    private val flagState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, mode: ScheduleViewMode) {

        when (mode) {
            // Passes 1 instead of 0 to WeekStateSetter. Because the setter is remembered without
            // keys, it keeps the first flagState it saw.
            ScheduleViewMode.WEEK -> WeekPage(
                state = uiState.value,
                navController = navController,
                onWeekChanged = remember { WeekStateSetter(1, flagState) }
            )

            ScheduleViewMode.TIME_AXIS -> TimeAxisView(uiState.value, viewModel, navController)
            ScheduleViewMode.TERM -> ListPage(uiState.value, navController)
        }
    }

}
