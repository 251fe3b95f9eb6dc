/*
 * Renders the daily-quote card on the home screen from a single FunnyQuote. The whole card is
 * clickable and calls actions.onRefreshQuote, so tapping anywhere, not just the "换一句 ↻" label, asks
 * for a new quote. Because quote is a fixed val, a new quote can only be shown through a new
 * HealthRingQuoteItem instance. Content must be invoked with a LazyItemScope receiver inside a
 * lazy list item.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.formatSource

/** 每日一句独立卡片。 */
class HealthRingQuoteItem(
    private val quote: FunnyQuote,
    private val actions: HomeStyleActions,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(Modifier.staggeredAppear(1, key = "d5funny")) {
            // The 16dp side padding matches the top row, and the 11dp top padding spaces this card
            // below it.
            StyleCard(
                modifier = Modifier.padding(start = 16.dp, top = 11.dp, end = 16.dp),
                fillColor = Color(0xFFEEF1FF),
                cornerRadius = 18.dp,
                borderColor = Color(0xFF5E5CE6).copy(alpha = 0.1f),
                onClick = actions.onRefreshQuote,
            ) {
                // Children of this Box are drawn in order, so the large faint quotation mark
                // placed first sits behind the text column in the top-end corner.
                Box {
                    Text("“", modifier = Modifier.align(Alignment.TopEnd).padding(top = 18.dp, end = 12.dp),
                        color = Color(0xFF5E5CE6).copy(alpha = 0.12f),
                        fontSize = 60.sp, fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Serif)
                    Column(
                        modifier = Modifier.padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The label joins the emoji, a space, the category and a fixed suffix, so
                        // emoji "😄" with category "X" gives "😄 X · 每日一句".
                        Text(
                            "${quote.emoji} ".let { "$it${quote.category} · 每日一句" },
                            color = AccentColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            quote.content,
                            color = Color(0xFF241F33),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Serif,
                            lineHeight = 30.sp,
                        )
                        Spacer(Modifier.height(9.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // formatQuote builds the footer text from the quote; a blank result is
                            // swapped for a single space so the left slot still renders a line of
                            // text beside the refresh label.
                            val footer = formatSource(quote)
                            Text(footer.ifBlank { " " }, color = Color(0xFF6D6D72), fontSize = 12.sp)
                            Text("换一句 ↻", color = AccentColor,
                                fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                }
            }
        }
    }
}
