/*
 * Labels the submit action with the number of selected cards, or with a prompt when none are
 * chosen.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SubmitLabel(selection: androidx.compose.runtime.snapshots.SnapshotStateList<Int>) {
    // Example: two selected indices give the count 2.
    Text(text = if (selection.isEmpty()) "选牌后打出" else "打出 ${selection.size} 张牌", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
