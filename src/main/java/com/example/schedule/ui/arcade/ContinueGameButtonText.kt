/*
 * RowScope button content for 继续游戏, using the same ARGB color value as ReturnButtonText.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ContinueGameButtonText: @Composable RowScope.() -> Unit = {
    Text("继续游戏", color = Color(0xFFE0B040))
}
