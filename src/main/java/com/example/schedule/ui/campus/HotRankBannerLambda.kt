/*
 * Draws a full-width, clickable header row for the campus hot ranking. It holds a rounded gradient
 * badge on the left, a two-line title and subtitle in the middle, and a trailing link label. The
 * middle column takes all spare width, which keeps the link label pinned to the right edge
 * whatever the title length.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.ui.theme.toQuirkFreeText

// ===================== Hot Rank Banner =====================
/**
 * Section header for the hot ranking; tapping it calls [onClick].
 */
internal class HotRankBannerLambda(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clip comes before background so the gradient is cut to the rounded corners, and
            // padding comes after so the gradient fills the space around the text.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(skinGradient())
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                // Color.Unspecified lets the text fall back to the color from the surrounding text
                // style and content color.
                Text(
                    toQuirkFreeText("🔥 十大热榜"),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Unspecified
                )
            }
            // A fixed gap separates the badge from the title column.
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text("校园十大热榜", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(
                    "大家都在看 · 实时热度排名",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // This label is only a visual hint, because the tap is handled by the whole row.
            Text(
                "查看 ›",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
