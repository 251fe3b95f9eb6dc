/*
 * Lays out the header card body as one row: an icon, a two-line title block and a trailing
 * chevron. The title and subtitle take their colours from the skin.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun ArcadeHeaderContent(skinSpec: SkinSpec) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("🕹️", fontSize = 26.sp)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the text column all width left over after the icon, spacer and chevron,
        // which keeps the chevron at the right edge.
        Column(Modifier.weight(1f)) {
            Text(
                "原版 ROM 街机（模拟器）",
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp,
                color = skinSpec.textPrimary,
            )
            Text(
                "JSNES 内核 · 你自己的 .nes ROM · 像素级原版 · 可联机",
                fontSize = 11.sp,
                color = skinSpec.textSecondary,
            )
        }
        // Uses the theme primary colour rather than a skin colour, so the chevron follows the app
        // theme.
        Text("›", fontWeight = FontWeight.Bold, fontSize = 20.sp, color = MaterialTheme.colorScheme.primary)
    }
}
