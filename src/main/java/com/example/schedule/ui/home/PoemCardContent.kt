/*
 * Builds a composable lambda for a poem-style card. It has a header row, then a 196dp-tall box
 * that paints a silk texture behind columns of vertical verse and a square seal, then a footer
 * with the source and a refresh label. Each string in lines becomes one column of single
 * characters stacked top to bottom. The list is reversed so the first line ends up in the
 * rightmost column, following right-to-left vertical reading. The seal shows the first character
 * of the quote's category.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.theme.SkinSpec

/** 诗笺卡片内容。 */
internal fun PoemCardContent(
    skin: SkinSpec,
    lines: List<String>,
    quote: FunnyQuote,
): @Composable () -> Unit = {
    Column {
        // 标题行
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // SpaceBetween on the row pushes these two labels to opposite edges of the card.
            Text(
                "诗 笺", fontSize = 10.5.sp, color = skin.textNote,
                fontWeight = FontWeight.SemiBold, letterSpacing = 2.sp,
            )
            Text("每日一句", fontSize = 10.5.sp, color = skin.textNote)
        }
        // Keying remember on skin keeps the same draw lambda until the skin changes, so drawBehind
        // is not handed a fresh lambda on every recomposition.
        val silkTexture: DrawScope.() -> Unit = remember(skin) { { drawSilkTexture(skin) } }
        // 竖排诗句 + 方印
        Box(
            modifier = Modifier.fillMaxWidth().height(196.dp).drawBehind(silkTexture),
        ) {
            // 竖排：各列逆序排列，首句在最右列
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // asReversed is a reversed view of the list, and index counts from the left. For
                // example, with lines A, B, C the columns run C, B, A from left to right. C gets
                // no top padding, B gets 8dp and A, the first line, gets 16dp, so each column
                // further right sits lower.
                for ((index, line) in lines.asReversed().withIndex()) {
                    // 后面的列逐列下移
                    val columnModifier = if (index > 0) Modifier.padding(top = (index * 8).dp) else Modifier
                    // spacedBy(3dp) puts the gaps between characters, and centering each glyph
                    // horizontally keeps narrow and wide characters on one vertical axis.
                    Column(
                        modifier = columnModifier,
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Each Char becomes its own Text, which is what stacks the line vertically
                        // instead of running it horizontally.
                        for (ch in line) {
                            Text(
                                ch.toString(), fontSize = 19.sp, color = skin.accentText,
                                fontWeight = FontWeight.Medium, fontFamily = FontFamily.Serif,
                            )
                        }
                    }
                }
            }
            // 左下：方印，取分类首字
            val seal = quote.category.firstOrNull()?.toString() ?: "诗"
            // firstOrNull gives null for an empty category, so the seal falls back to "诗". The
            // seal is declared after the Row in the Box, so it paints over any column that reaches
            // the lower-left corner. The clip comes before the background, which rounds the 7dp
            // corners even though the background itself uses RectangleShape.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = 4.dp)
                    .size(30.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(QuoteMaterials.rust, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(seal, color = QuoteMaterials.blush, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
            }
        }
        // 来源 + 换一句
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // As on the magazine card, the weighted source text yields width to the spacer and the
            // refresh label, and a long source is ellipsized on one line.
            Text(
                text = formatSource(quote), fontSize = 10.5.sp, color = skin.textNote, maxLines = 1,
                overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false),
            )
            Spacer(Modifier.width(8.dp))
            // The refresh label is plain text here, and no click handling is attached inside this
            // lambda.
            Text("换一句 ↻", fontSize = 10.5.sp, color = skin.accentTitle, fontWeight = FontWeight.Bold)
        }
    }
}

/** The silk paper behind the verses: faint vertical threads every 10dp in the skin's note colour. */
private fun DrawScope.drawSilkTexture(skin: SkinSpec) {
    val step = 10.dp.toPx()
    var x = step
    while (x < size.width) {
        drawLine(skin.textNote.copy(alpha = 0.06f), Offset(x, 0f), Offset(x, size.height), strokeWidth = 1f)
        x += step
    }
}
