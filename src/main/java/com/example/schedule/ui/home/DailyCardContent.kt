/*
 * Draws a daily-quote card as a composable that is called like a function. A header shows the
 * large day number, a thin vertical divider, the title over the subtitle and year, and a
 * vertically stacked label at the far right. A horizontal rule follows, then the quote body, then
 * a footer with the category and source on the left and a refresh label on the right. The caller
 * owns the expanded flag. The body's maxLines comes from lineLimit with that flag, and the toggle,
 * shown only for long quotes, flips it, which recomposes the body.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate

/**
 * The class only holds its inputs. date supplies both the day number and the year. Reads of
 * expanded.value during composition tie recomposition to changes in that shared state.
 */
internal class DailyCardContent(
    private val skin: SkinSpec,
    private val quote: FunnyQuote,
    private val date: LocalDate,
    private val title: String,
    private val subtitle: String,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
        ) {
            // 顶部日期条
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The day of the month is not zero-padded, so day 7 shows as 7. A lineHeight equal
                // to the font size keeps the digits tight against the bottom-aligned row.
                Text(
                    date.dayOfMonth.toString(),
                    color = skin.accentTitle,
                    fontSize = 44.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    lineHeight = 44.sp,
                )
                Spacer(Modifier.width(12.dp))
                // The divider is 1dp wide and 44dp tall, matching the day number's line height,
                // drawn in the note colour at 30% alpha.
                Box(
                    Modifier.width(1.dp).height(44.dp)
                        .background(skin.textNote.copy(alpha = 0.3f), RectangleShape)
                )
                Spacer(Modifier.width(12.dp))
                Column(
                    modifier = Modifier.padding(bottom = 3.dp),
                ) {
                    Text(title, color = skin.textPrimary, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(2.dp))
                    // Joins the subtitle and the full year from date with a middle dot. The wide
                    // letter spacing stretches this smaller line.
                    Text(
                        "$subtitle · ${date.year}", color = skin.textNote, fontSize = 10.sp,
                        letterSpacing = 1.8.sp
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the stacked label to
                // the row's far right.
                Spacer(Modifier.weight(1.0f))
                // Each character sits on its own line, so the label reads top to bottom. An 11sp
                // line height on 9.5sp text keeps the stack compact.
                Text(
                    "每\n日\n一\n句",
                    color = skin.accentTitle.copy(alpha = 0.85f),
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 11.sp,
                    letterSpacing = 1.sp,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
            }
            // A 10dp gap, then a full-width 1dp rule at 25% alpha, separates the header from the
            // quote body.
            Spacer(Modifier.height(10.dp))
            // 细横线
            Box(
                Modifier.fillMaxWidth().height(1.dp)
                    .background(skin.textNote.copy(alpha = 0.25f), RectangleShape)
            )
            // The body uses the same lineLimit rule as the other card, with larger text and extra
            // padding above and below.
            Text(
                quote.content,
                color = skin.accentText,
                fontSize = 16.5.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = lineLimit(quote.content, expanded.value),
                modifier = Modifier.padding(top = 11.dp, bottom = 9.dp),
            )
            // The same 80-character threshold decides whether the toggle appears. The remembered
            // lambda inverts expanded.value on each tap.
            if (quote.content.length > 80) {
                ExpandButton(
                    color = skin.accentTitle,
                    expanded = expanded.value,
                    onClick = remember { { expanded.value = !expanded.value } },
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Category and source are joined by a single space. weight(1f, fill = false) lets
                // this text shrink into the width the refresh label leaves, without stretching
                // past its own size. Text that is too long is cut to one line with an ellipsis, so
                // the refresh label always keeps its space.
                Text(
                    quote.category + " " + quote.from,
                    color = skin.textNote,
                    fontSize = 10.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1.0f, fill = false),
                )
                // An 8dp spacer keeps the shrinking text from touching the refresh label.
                Spacer(Modifier.width(8.dp))
                Text(
                    "换一句 ↻",
                    color = skin.accentTitle,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
