/*
 * Renders the label of the dismiss button in the sync dialog from the current sync state.
 */
package com.example.schedule.ui.imports

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 教务一键同步弹窗底部操作按钮的文案。
 */
internal class JwSyncActionButtonText(
    private val uiState: ImportViewModel.JwSyncUiState,
) {
    @Composable
    @Suppress("LocalVariableName")
    operator fun RowScope.invoke() {
        // Only Done shows the view-schedule label; every other state, including Failed, shows
        // cancel.
        Text(if (uiState is ImportViewModel.JwSyncUiState.Done) "查看课表" else "取消")
    }
}
