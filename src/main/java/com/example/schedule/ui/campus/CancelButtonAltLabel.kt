package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 弹窗按钮文案：取消（第二处）
private val CancelButtonAltLabel: @Composable RowScope.() -> Unit = {
    Text("取消")
}
