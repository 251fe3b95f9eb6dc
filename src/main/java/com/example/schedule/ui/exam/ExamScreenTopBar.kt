/*
 * Shows the exam screen's glass top bar with a calendar icon. Tapping the icon only sets
 * exportLoading to true and starts no work itself.
 */
package com.example.schedule.ui.exam

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.components.GlassTopBar
import kotlinx.coroutines.CoroutineScope

@Composable
private fun ExamScreenTopBar(
    exportLoading: MutableState<Boolean>,
    snackbarHostState: MutableState<Boolean>,
    viewModel: ExamViewModel,
    scope: CoroutineScope,
) {
    GlassTopBar(title = "考试安排") {
        // The click writes state instead of calling a callback, so repeated taps just keep the
        // flag true.
        IconButton(
            onClick = { exportLoading.value = true },
        ) {
            Icon(Icons.Default.DateRange, contentDescription = "导入日历")
        }
    }
}
