/*
 * Receiverless composable text 对局中退出将无法恢复进度。 in the same ARGB color as
 * ReturnToLobbyOutlinedButtonText.
 */
package com.example.schedule.ui.arcade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ExitWarningText: @Composable () -> Unit = {
    Text("对局中退出将无法恢复进度。", color = Color(0xFFB8C4D0))
}
