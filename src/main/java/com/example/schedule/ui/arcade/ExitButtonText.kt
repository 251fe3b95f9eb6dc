/*
 * RowScope button content showing 退出 in a fixed ARGB color, stored as a reusable composable
 * lambda.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ExitButtonText: @Composable RowScope.() -> Unit = {
    Text("退出", color = Color(0xFFE5695E))
}
