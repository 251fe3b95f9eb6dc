/*
 * Builds a quote card's body as a composable lambda. It has a header with the category chip and a
 * fixed label, then the quote text, then an expand toggle that appears only for a quote over 80
 * characters, and a footer with an optional attribution and a trailing label. The caller owns
 * expandedState: the toggle writes it and the quote's maxLines reads it, so flipping it recomposes
 * the text with a new line limit.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.theme.LocalTypeSpec
import com.example.schedule.ui.theme.SkinSpec

/**
 * Returns the content as a value rather than composing it directly. The state reads happen only
 * when the caller invokes the lambda inside composition, and that is what ties recomposition to
 * expandedState.
 */
internal fun FunnyQuoteCardClassicLambda(
    quote: FunnyQuote,
    skin: SkinSpec,
    dark: Boolean,
    expandedState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pins the chip to the start and the label to the end of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Category chip: emoji plus category name on a tinted rounded background
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(skin.primary.copy(alpha = 0.12f), RectangleShape)
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = quote.emoji, fontSize = 13.sp)
                Text(
                    text = quote.category,
                    color = skin.accentTitle,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Text(text = "每日一句", color = skin.textNote, fontSize = 11.sp)
        }
        // A quote of 80 characters or fewer has no toggle, so its text is never capped. A longer
        // one, while collapsed, shows six lines ending in an ellipsis.
        Text(
            text = quote.content,
            color = skin.accentText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = LocalTypeSpec.current.bodyFont,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            // Collapsed long quotes are limited to six lines
            maxLines = lineLimit(quote.content, expandedState.value),
        )
        if (quote.content.length > 80) {
            // Tapping negates expandedState.value. Clip comes before clickable so the ripple
            // follows the rounded shape, and the padding after clickable widens the tappable area
            // around the label.
            Text(
                text = if (expandedState.value) "收起 ▲" else "展开全文 ▼",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { expandedState.value = !expandedState.value }
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = skin.accentTitle,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            val from = quote.from
            val fromWho = quote.fromWho
            // From "Book" and fromWho "Ann", this gives "——《Book》 · Ann". A blank from with
            // fromWho "Ann" gives "—— Ann". A blank from with a null fromWho gives an empty
            // string.
            val attribution = buildString {
                if (!from.isBlank()) {
                    append("——《$from》")
                    if (fromWho != null) {
                        append(" · $fromWho")
                    }
                } else if (fromWho != null) {
                    append("—— $fromWho")
                }
            }
            // An empty attribution skips both the text and its spacer. weight(1f, fill = false)
            // lets a long attribution shrink to one ellipsized line instead of pushing the
            // trailing label out, and it does not stretch a short one.
            if (!attribution.isBlank()) {
                Text(
                    text = attribution,
                    modifier = Modifier.weight(1f, fill = false),
                    color = skin.textNote,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = "换一句 ↻",
                color = skin.accentTitle,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
