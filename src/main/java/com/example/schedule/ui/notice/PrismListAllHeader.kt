/*
 * Draws the header row above the full notice list, with a label on the left and a small sort hint
 * pushed to the right edge. It reads only the skin's colours, so it looks the same wherever it is
 * placed in a lazy list.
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

// ── "全部公告" 区标 ───────────────────────
internal class PrismListAllHeader(private val skin: RedesignSkin) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("全部公告", color = skin.ink, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            // The weighted spacer takes all the width left over, so the hint always sits against
            // the end padding.
            Spacer(Modifier.weight(1f))
            Text("按发布时间", color = skin.faint, fontSize = 7.5.sp, letterSpacing = 0.8.sp)
        }
    }
}
