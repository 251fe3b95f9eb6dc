/*
 * Defines reusable composable slot contents for the week schedule: a "follow the current semester"
 * label, a "no semester data until sync" notice in a secondary color, and RowScope button labels
 * for edit, delete, copy to next week and cancel.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val followSemesterText: @Composable () -> Unit = {
    Text("跟随教务当前学期", style = MaterialTheme.typography.n)
}

val noSemesterText: @Composable () -> Unit = {
    Text(
        "暂无学期数据（教务一键同步后可用）",
        style = MaterialTheme.typography.n,
        color = MaterialTheme.colorScheme.s
    )
}

/**
 * Empty lambdas here and below render nothing when passed into a slot.
 */
val emptyTitle: @Composable () -> Unit = {}

val emptyConfirm: @Composable () -> Unit = {}

val editAction: @Composable RowScope.() -> Unit = {
    Text("编辑")
}

val deleteAction: @Composable RowScope.() -> Unit = {
    Text("删除", color = MaterialTheme.colorScheme.w)
}

val copyAction: @Composable RowScope.() -> Unit = {
    Text("复制到下周")
}

val cancelAction: @Composable RowScope.() -> Unit = {
    Text("取消")
}

val deleteTitle: @Composable () -> Unit = {}

val deleteBody: @Composable () -> Unit = {}

val cancelDelete: @Composable RowScope.() -> Unit = {
    Text("取消")
}
