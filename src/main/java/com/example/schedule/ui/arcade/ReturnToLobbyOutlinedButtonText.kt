/*
 * RowScope button content for 返回大厅 in its own ARGB color, kept apart from
 * ReturnToLobbyTextButtonText's color value.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ReturnToLobbyOutlinedButtonText: @Composable RowScope.() -> Unit = {
    Text("返回大厅", color = Color(0xFFB8C4D0))
}
