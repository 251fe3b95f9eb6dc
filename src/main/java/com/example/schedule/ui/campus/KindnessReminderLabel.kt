/*
 * Holds the kindness reminder as a parameterless composable lambda drawing 13sp text.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// 评论区提示文案：发言要友善
internal val KindnessReminderLabel = @Composable {
    Text("发言要友善", fontSize = 13.sp)
}
