/*
 * Draws a one-line banner that names the user being replied to, read from shared name state, with
 * a close mark at the row's end. The label recomposes whenever that state changes. The close mark
 * hands the same state to CampusStateUpdater.
 */
package com.example.schedule.ui.campus

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class ReplyBannerContent(
    private val replyNameState: MutableState<String>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the label all width left after the close mark is measured, so a long
            // name cannot push the mark off the row.
            Text("回复 @${replyNameState.value}", color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text("✕",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickableNoRipple(CampusStateUpdater(9, replyNameState))
                    .padding(4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp,
            )
        }
    }
}
