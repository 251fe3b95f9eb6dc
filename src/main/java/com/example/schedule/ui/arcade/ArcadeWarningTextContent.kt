/*
 * Draws a warning message as small text prefixed with a warning emoji, tinted with inkTertiary()
 * and padded 12dp horizontally and 8dp vertically so it sits inside its container.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.inkTertiary

@Composable
internal fun ArcadeWarningTextContent(message: String) {
    Text(
        "⚠️ $message",
        fontSize = 12.sp,
        color = inkTertiary(),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
    )
}
