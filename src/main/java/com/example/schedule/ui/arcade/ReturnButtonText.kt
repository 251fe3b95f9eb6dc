/*
 * Supplies RowScope content for a button: the label 返回 drawn in one fixed ARGB color.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ReturnButtonText: @Composable RowScope.() -> Unit = {
    Text("返回", color = Color(0xFFE0B040))
}
