/*
 * Draws the department section header: a bold title with a small Latin caption beside it, and a
 * link at the far end that calls onAllClick when tapped. The header holds no state of its own. The
 * click handler is passed in, so the caller decides what the link opens.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ── "院系动态" 区标 ──────────────────────
internal class PrismListDeptHeader(
    private val skin: RedesignSkin,
    private val onAllClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Bottom alignment keeps the link's text on the same lower edge as the larger title
        // instead of centring it at mid-height.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 2.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    "院系动态",
                    color = skin.ink,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.4).sp,
                )
                // The 2dp bottom padding lifts the small caption slightly above the bottom edge it
                // shares with the title.
                Text(
                    "DEPARTMENT",
                    color = skin.faint,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.4.sp,
                    modifier = Modifier.padding(start = 6.dp, bottom = 2.dp),
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                "全部院系 →",
                color = skin.accent,
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickableNoIndication(onAllClick),
            )
        }
    }
}
