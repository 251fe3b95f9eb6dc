/*
 * Draws a quote card as a composable that is called like a function: a header row with the quote's
 * source and a clock time, the quote body, an optional expand toggle and a right-aligned refresh
 * label. The caller owns the expanded flag. The body's maxLines comes from lineLimit with that
 * flag, and the toggle flips it, so one tap recomposes the body with a new line limit.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalTime
import java.util.Locale

/**
 * The class only holds its inputs. expanded is read during composition, so any write to it, from
 * the toggle or from the caller, recomposes this content.
 */
internal class BubbleCardContent(
    private val quote: FunnyQuote,
    private val skin: SkinSpec,
    private val time: LocalTime,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    quote.from,
                    color = skin.accentTitle,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Formats a zero-padded 24-hour time, so hour 9 and minute 5 give 09:05. Locale.US
                // keeps the digits ASCII whatever the device locale is.
                Text(
                    "%02d:%02d".format(Locale.US, time.hour, time.minute),
                    color = skin.textNote,
                    fontSize = 9.5.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            // Ellipsis marks where the text is cut when lineLimit returns fewer lines than the
            // content needs.
            Text(
                quote.content,
                color = skin.accentText,
                fontSize = 15.5.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = lineLimit(quote.content, expanded.value),
                modifier = Modifier.padding(top = 6.dp),
            )
            // The toggle appears only when the content is longer than 80 characters. Shorter
            // quotes get no button, whatever value expanded holds.
            if (quote.content.length > 80) {
                // The lambda is remembered so the same instance survives recompositions. Each call
                // inverts expanded.value, which changes the line limit above.
                ExpandButton(
                    color = skin.accentTitle,
                    expanded = expanded.value,
                    onClick = remember { { expanded.value = !expanded.value } },
                )
            }
            // End arrangement pins the refresh label to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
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
