/*
 * Provides a shared composable that shows the feedback-loading line in 13sp onSurfaceVariant text,
 * with 18dp of vertical padding.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.toQuirkFreeText

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt12 {
    /**
     * The label passes through resolveLocalizedText, and the colour is read from MaterialTheme on
     * each composition, so it follows the active theme.
     */
    @JvmField
    val `lambda-12`: @Composable () -> Unit =
        {
            val label = toQuirkFreeText("⏳ 正在加载反馈…")
            val textSize = 13.sp
            val color = MaterialTheme.colorScheme.onSurfaceVariant
            Text(
                text = label,
                modifier =
                    Modifier.padding(vertical = 18.dp),
                color = color,
                fontSize = textSize,
            )
        }
}
