/*
 * Supplies the "follow current semester" label and "no semester data" notice for the minimal
 * toolbar, with the same styling as the schedule screen.
 */
package com.example.schedule.ui.week

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val minimalFollowSemesterText: @Composable () -> Unit = {
    Text("跟随教务当前学期", style = MaterialTheme.typography.labelMedium)
}

val minimalNoSemesterText: @Composable () -> Unit = {
    Text(
        "暂无学期数据（教务一键同步后可用）",
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
