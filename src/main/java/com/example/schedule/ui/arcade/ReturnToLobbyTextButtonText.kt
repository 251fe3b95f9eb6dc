/*
 * RowScope button content labelled 返回大厅, in a different color from ReturnToLobbyOutlinedButtonText
 * with the same label.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ReturnToLobbyTextButtonText: @Composable RowScope.() -> Unit = {
    Text("返回大厅", color = Color(0xFF9AB0C4))
}
