/*
 * Renders a FunnyQuote as a header row, then the quote text in a serif font, then an optional
 * attribution line. The header row holds a gradient badge beside the category line, a refresh hint
 * and a subtitle. It only reads the quote and takes no callbacks, so any click behaviour comes
 * from the card that wraps it.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.formatSource
import com.example.schedule.data.funny.FunnyQuote

/** D2 版每日一句 — 徽章 + 分类 + 引用 + 出处 */
@Composable
internal fun QuoteCardContent(
    quote: FunnyQuote,
) {
    Column(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(11.dp),
        ) {
            GradientBadge("✨", 0xFF5E5CE6 to 0xFF8F5BFF)
            // weight(1f) gives this column the width left after the badge and the 11dp gap, so the
            // SpaceBetween row below pushes the refresh hint to the right edge.
            Column(Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The emoji and category are joined with one space, so an empty emoji leaves a
                    // leading space.
                    Text(
                        "${quote.emoji} ${quote.category}",
                        color = MidnightPaleBlue,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // This is a plain label with no click handler of its own.
                    Text(
                        "换一句 ↻",
                        color = MidnightGlow,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Spacer(Modifier.height(1.dp))
                Text("每日一句 · 现在", color = Color(0xFF7D87B5), fontSize = 10.5.sp)
            }
        }
        Spacer(Modifier.height(6.dp))
        // A 21sp line height on 13sp text spreads out multi-line quotes.
        Text(
            quote.content,
            color = MidnightDusk,
            fontSize = 13.sp,
            fontFamily = FontFamily.Serif,
            lineHeight = 21.sp,
        )
        // The attribution and its 5dp spacer appear only when formatSource returns non-blank text.
        // Without it, the card ends right after the quote with no trailing gap.
        if (formatSource(quote).isNotBlank()) {
            Spacer(Modifier.height(5.dp))
            Text(
                formatSource(quote),
                color = Color(0xFF7D87B5),
                fontSize = 11.sp,
            )
        }
    }
}
