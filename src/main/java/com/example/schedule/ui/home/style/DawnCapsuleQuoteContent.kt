/*
 * Draws the content of the top capsule as one vertically centred row: the current quote, kept to a
 * single line, on the left and a small round tinted badge holding a refresh glyph on the right.
 * The row fills whatever size its caller gives it, so the capsule's height and shape come from
 * outside.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote

/**
 * 顶部药丸：引用 + 刷新按钮。
 */
@Composable
internal fun DawnCapsuleQuoteContent(quote: FunnyQuote) {
    Row(
        modifier = Modifier.fillMaxSize().padding(start = 14.dp, end = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 with fill gives the quote all the width left after the 26dp badge and the 10dp
        // gap, so a long quote ends in an ellipsis instead of pushing the badge out of the row.
        Text(
            text = "「${quote.content}」",
            modifier = Modifier.weight(1f, fill = true),
            color = colorSurface,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Serif,
            letterSpacing = 0.4.sp,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Clip comes before background, so the 10% accent tint is painted as a circle rather than
        // a square.
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(colorAccent.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "↻",
                color = colorAccent,
                fontSize = 13.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 14.sp,
            )
        }
    }
}
