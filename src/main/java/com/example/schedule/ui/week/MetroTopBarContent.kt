/*
 * Draws a metro-map styled term progress bar: a three-colour line, station dots at fixed width
 * fractions, and a red label pill at the current week's share of the term. invoke must run inside
 * a BoxWithConstraints because every horizontal offset comes from its maxWidth.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─── Metro top bar content ────────────────────────────────────────────────────

private class MetroTopBarContent(private val uiState: WeekUiState) {

    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // The numeric dp value of maxWidth, used as a plain float in all offset arithmetic below.
        val widthPx = with(scope) { maxWidth.value }

        val week = uiState.week
        val totalWeeks = uiState.totalWeeks
        // Week share of the term; week is clamped to 1..totalWeeks first, so week 5 of 20 gives
        // 0.25.
        val progress = week.coerceIn(1, totalWeeks.coerceAtLeast(1)).toFloat() / totalWeeks.coerceAtLeast(1)

        // Metro colors
        val lineRed    = Color(0xFFE85D75)
        val lineGreen  = Color(0xFF4CAF6E)
        val linePurple = Color(0xFF9B7EDE)
        val station    = Color(0xFF5A557A)

        // Fractions of the width where the station dots are centred.
        val stops = listOf(0.06f, 0.17f, 0.23f, 0.35f, 0.50f, 0.62f, 0.74f, 0.83f, 0.94f)

        // Metro line background
        Box(modifier = Modifier
            .fillMaxWidth()
            .offset(y = 16.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(
                Brush.horizontalGradient(
                    0.0f to lineRed,
                    0.29f to lineRed,
                    0.29f to lineGreen,
                    0.62f to lineGreen,
                    0.62f to linePurple,
                    1.0f to linePurple
                )
            )
        )

        // Station dots
        stops.forEach { stop ->
            val dp = (widthPx * stop - 5).dp
            // Each 10 dp dot is shifted left by its 5 dp radius so its centre sits on its
            // fraction; stop 0.5 at a 360 dp width lands at 175 dp.
            Box(
                modifier = Modifier
                    .offset(x = dp)
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .border(2.dp, station.copy(alpha = 0.5f), CircleShape)
            )
        }

        // Current position marker
        val boxW = 88.dp
        // Largest offset keeping an 88 dp marker inside the bar, e.g. 272 dp for a 360 dp width.
        val maxOffset = (widthPx - boxW.value).dp
        // Centres the marker on the progress point: 0.25 × 360 − 44 gives 46 dp.
        val rawDp = (widthPx * progress - boxW.value / 2).dp
        // Stops the pill running off either edge near the first or last week.
        val clampedDp = rawDp.coerceIn(0.dp, maxOffset)
        Box(modifier = Modifier
            .offset(x = clampedDp)
            .shadow(4.dp, RoundedCornerShape(9.dp))
            .clip(RoundedCornerShape(9.dp))
            .background(lineRed)
            .padding(horizontal = 9.dp, vertical = 3.dp)
        ) {
            // Shows the all-weeks label when isAllWeeks is set, otherwise the week number.
            Text(
                text = if (uiState.isAllWeeks) "🚇 全部" else "🚇 第 $week 周",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
