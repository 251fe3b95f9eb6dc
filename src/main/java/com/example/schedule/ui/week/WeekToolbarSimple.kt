/*
 * Supplies the "follow current semester" label and "no semester data" notice for the simple
 * toolbar, with the same styling as the schedule screen.
 */
package com.example.schedule.ui.week

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val simpleFollowSemesterText: @Composable () -> Unit = {
    Text("跟随教务当前学期", style = MaterialTheme.typography.labelMedium)
}

val simpleNoSemesterText: @Composable () -> Unit = {
    Text(
        "暂无学期数据（教务一键同步后可用）",
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
