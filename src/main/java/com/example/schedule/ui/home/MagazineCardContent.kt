/*
 * Builds a composable lambda for a magazine-style quote card. The lambda lays out a gradient bar
 * and category header, the quote body, an optional expand toggle, and a footer with the source and
 * a refresh label. A large translucent closing quote mark sits on top of the card's upper-right
 * corner. The caller owns expandedState. The toggle flips it, and the body reads it on each
 * recomposition to pick its maxLines, so the button label and the visible line count change
 * together. quoteText is what gets shown, while the raw quote.content only drives the length check
 * and the line limit.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.theme.SkinSpec

/** 杂志风卡片内容。 */
internal fun MagazineCardContent(
    skin: SkinSpec,
    quote: FunnyQuote,
    quoteText: AnnotatedString,
    expandedState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Box {
        // The Column is declared before the quote-mark Text inside the same Box, so the decorative
        // mark is drawn over the card content rather than under it.
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 装饰色块
                Box(
                    modifier = Modifier
                        .width(16.dp)
                        .height(2.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Brush.horizontalGradient(listOf(skin.accentTitle, skin.secondary)))
                )
                Spacer(Modifier.width(7.dp))
                Text(
                    text = "每日一句 · ${quote.category}", fontSize = 10.sp,
                    color = skin.accentTitle, fontWeight = FontWeight.Bold,
                    letterSpacing = 2.4.sp,
                )
            }
            // Reading expandedState.value here ties this scope to the state, so a toggle re-runs
            // lineLimit and the Text below gets a new maxLines. The limit is computed from the
            // plain content string, not from the styled quoteText.
            val collapsedLines = lineLimit(quote.content, expandedState.value)
            Text(
                text = quoteText,
                modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                color = skin.textPrimary, fontSize = 18.5.sp, fontWeight = FontWeight.SemiBold,
                lineHeight = 30.sp,
                maxLines = collapsedLines,
                overflow = TextOverflow.Ellipsis,
            )
            // 展开按钮
            if (quote.content.length > 80) {
                // The toggle appears only when the content is longer than 80 characters: 81
                // characters shows it, 80 does not. The remember call with no keys keeps one click
                // lambda across recompositions, and each click negates the current value.
                ExpandButton(
                    color = skin.accentTitle,
                    expanded = expandedState.value,
                    onClick = remember { { expandedState.value = !expandedState.value } },
                )
            }
            // Weighted children are measured after unweighted ones. Giving only the source text
            // weight(1f, fill = false) means the spacer and the refresh label get their width
            // first, and a long source is ellipsized on its single line.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = formatSource(quote), fontSize = 11.sp,
                    color = skin.textSecondary, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false),
                )
                Spacer(Modifier.width(8.dp))
                // This refresh label has no click handler of its own in this lambda.
                Text("换一句 ↻", fontSize = 11.sp, color = skin.accentTitle, fontWeight = FontWeight.SemiBold)
            }
        }
        // 顶级引号装饰（在卡片右上角）
        Text(
            text = "”", modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = (-26).dp),
            color = skin.accentTitle.copy(alpha = 0.14f),
            fontSize = 84.sp, fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Serif, lineHeight = 84.sp,
        )
    }
}
