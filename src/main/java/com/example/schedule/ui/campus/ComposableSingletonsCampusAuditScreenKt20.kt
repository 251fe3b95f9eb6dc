/*
 * Draws the empty state for the user-feedback list. A centred column shows a large mailbox glyph
 * above a two-line message. The message says no feedback exists yet and that feedback received
 * after launch will appear here. ComposableSingletonsCampusAuditScreenKt21 wraps this content in a
 * card.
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
internal object ComposableSingletonsCampusAuditScreenKt20 {
    @JvmField
    val `lambda-20`: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Unlike the check-mark in Kt2, this glyph is passed through resolveLocalizedText
                // rather than toQuirkFreeText.
                Text(
                    text = toQuirkFreeText("📭"),
                    fontSize = 36.sp,
                )
                // The spacer supplies the 8dp gap, because top arrangement adds no spacing between
                // children.
                Spacer(Modifier.height(8.dp))
                // The newline creates two lines, and the 19sp line height keeps 13sp text evenly
                // spaced in the onSurfaceVariant colour.
                Text(
                    text = "暂无用户反馈\n功能上线后收到的反馈都会出现在这里",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                )
            }
        }
}
