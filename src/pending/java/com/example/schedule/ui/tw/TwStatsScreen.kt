/*
 * Supplies the stats list's section headers, for a heatmap of the last 17 weeks, the last 14 days
 * and data management. It also holds the labels and messages of a clear-all-data confirmation
 * dialog.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

private val heatmapItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("学习热力图", "近 17 周")
}

private val recentDaysItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("最近 14 天")
}

private val dataManagementItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("数据管理")
}

private val clearButton: @Composable RowScope.() -> Unit = {
    Text("清空", color = TwColors.backgroundColor)
}

private val cancelButton: @Composable RowScope.() -> Unit = {
    Text("取消")
}

private val clearConfirmText: @Composable () -> Unit = {
    Text("清空全部学习数据？")
}

/**
 * Carries the same warning as settings, worded slightly differently.
 */
private val fsrsWarningText: @Composable () -> Unit = {
    Text("FSRS 记忆曲线、错词、收藏、笔记、每日统计都会被删除，且无法恢复。")
}
