/*
 * Chooses the page for each schedule view mode inside an animated content transition, reading the
 * current WeekUiState when composing. The week page takes its header height from hideToolbar. The
 * time-axis and list pages are always padded below MinimalToolbarHeight, whatever that flag says.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

// Path: com/example/schedule/ui/week/WeekModeContent.kt
class WeekModeContent(
    private val hideToolbar: Boolean,
    private val navController: NavController,
    private val uiState: State<WeekUiState>,
    private val flagState: MutableState<Any?>,
    private val viewModel: WeekScheduleViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, mode: ScheduleViewMode) {
        when (mode) {
            // The week-change setter is remembered without keys. It therefore keeps the flagState
            // captured on first composition, even if a different one is passed in later.
            ScheduleViewMode.WEEK -> WeekPage(
                state = uiState.value,
                navController = navController,
                onWeekChanged = remember { WeekStateSetter(0, flagState) },
                headerAreaHeight = if (hideToolbar) 0.dp else MinimalToolbarHeight
            )

            // Padding is applied on the Box, so the page keeps its full width and only starts
            // below the toolbar band.
            ScheduleViewMode.TIME_AXIS -> Box(
                modifier = Modifier.padding(
                    top = MinimalToolbarHeight
                ),
                content = { TimeAxisView(uiState.value, viewModel, navController) }
            )

            ScheduleViewMode.TERM ->  Box(
                modifier = Modifier.padding(
                    top = MinimalToolbarHeight
                ),
                content = { ListPage(uiState.value, navController) }
            )

        }
    }

}
