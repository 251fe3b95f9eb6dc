/*
 * Shows the ink page's 13sp placeholder hint in the stroke color, which follows dark or light
 * mode.
 */
package com.example.schedule.ui.ink

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun InkPlaceholderText() {
    Text(
        text = "写点什么，比如作业、笔记、信……",
        color = InkColors.strokeColor,
        fontSize = 13.sp,
    )
}
