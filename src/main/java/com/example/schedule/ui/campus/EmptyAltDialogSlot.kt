package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

// 空内容插槽
private val EmptyAltDialogSlot: @Composable () -> Unit = {
}
