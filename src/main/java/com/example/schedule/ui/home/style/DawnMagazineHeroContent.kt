/*
 * Lays out the hero card's inner text: an optional quote block, then a semester progress section.
 * When quote is null, the quote, its attribution line and the divider are all left out, and the
 * block starts at the semester title row. progress is read as a fraction from 0 to 1, both for the
 * percent label and for the width of the filled bar.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.formatSource
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun DawnMagazineHeroContent(progress: Float, quote: FunnyQuote?, uiState: HomeUiState, semester: StyleSemester) {
    Column(Modifier.padding(horizontal = 14.dp, vertical = 13.dp)) {
        if (quote != null) {
            Text(
                text = "「${quote.content}」",
                color = colorSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Serif,
                letterSpacing = 0.4.sp,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Second line under the quote, built by formatSource from the same quote and kept to
            // one line.
            Text(
                text = formatSource(quote),
                modifier = Modifier.padding(top = 2.dp),
                color = colorTextSecondary,
                fontSize = 9.5.sp,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Padding sits before height and background, so the box takes 21dp of height but only
            // its middle 1dp strip is tinted, giving a hairline divider with 10dp of space on each
            // side.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp)
                    .height(1.dp)
                    .background(colorTextPrimary.copy(alpha = 0.09f))
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = uiState.semesterTitle,
                color = colorTextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp,
            )
            // A progress of 0.4567 becomes 45.67 and is printed as "45.7%"; the doubled %% is the
            // literal percent sign. String.format uses the default locale, so the decimal mark may
            // be a comma.
            Text(
                text = "%.1f%%".format(100f * progress),
                color = colorOutline,
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp,
            )
        }
        // Progress track with a gradient fill; never narrower than 1%.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(colorTintOverlay)
        ) {
            // For a progress of 0.004 the label reads "0.4%" while the fill still spans 1% of the
            // track, so some bar always shows. Its own rounded clip keeps the right end of the
            // gradient rounded.
            Box(
                Modifier
                    .fillMaxWidth(progress.coerceAtLeast(0.01f))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(3.dp))
                    .background(Brush.horizontalGradient(listOf(colorDivider, colorBorder)))
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Week 3 of 18 renders as "第 3 / 18 周".
            Text(
                text = "第 ${uiState.week} / ${uiState.totalWeeks} 周",
                color = colorTextSecondary,
                fontSize = 9.5.sp,
                lineHeight = 14.sp,
            )
            // Days left and the cheer both come from semester, so 42 days gives "剩 42 天 · "
            // followed by semester.cheer.
            Text(
                text = "剩 ${semester.daysRemaining} 天 · ${semester.cheer}",
                color = colorTextSecondary,
                fontSize = 9.5.sp,
                lineHeight = 14.sp,
            )
        }
    }
}
