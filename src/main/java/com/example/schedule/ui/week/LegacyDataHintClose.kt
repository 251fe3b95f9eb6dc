/*
 * Supplies the close glyph for the legacy-data hint as a row-scoped composable, drawn in the given
 * colour at 70% alpha.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

private class LegacyDataHintClose(
    private val color: Color,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("×", fontSize = 15.sp, color = color.copy(alpha = 0.70f))
    }
}
