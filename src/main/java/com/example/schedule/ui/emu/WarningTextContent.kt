/*
 * Draws one small padded line of text in the given color, prefixed with a warning emoji, so a
 * message "x" appears as "⚠️ x". WarningSurface supplies the tint and places it on its surface.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class WarningTextContent(
    private val tint: Color,
    private val message: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            "⚠️ $message",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = tint,
            fontSize = 12.sp
        )
    }
}
