/*
 * Draws the empty state for the report review queue: a full-width column with a large check-mark
 * glyph above a two-line message. The message says no reports await review and praises the tidy
 * community. ComposableSingletonsCampusAuditScreenKt19 places this inside a bordered card as a
 * list item.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.toQuirkFreeText

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt2 {
    @JvmField
    val `lambda-2`: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The glyph goes through toQuirkFreeText before display; at 36sp it is the
                // column's dominant element.
                Text(
                    text = toQuirkFreeText("✅"),
                    fontSize = 36.sp,
                )
                // Arrangement.Top adds no spacing of its own, so this 8dp spacer is the only gap
                // between the glyph and the message.
                Spacer(Modifier.height(8.dp))
                // The embedded newline splits the message into two lines, and the 19sp line height
                // gives the 13sp text room between them.
                Text(
                    text = "暂无待审核的举报\n圈子环境良好，干得漂亮！",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                )
            }
        }
}
