/*
 * Shared building blocks for a home-screen style: a palette of internal colors, small composables
 * for the date header, course status labels, time columns and tag chips, a text formatter for
 * course details, and two drawing helpers for a top highlight and radial glows. DateHeader reads
 * HomeUiState and places a TagChip whose click forwards to the caller's onGotoToday callback.
 * TimeSlotColumn and buildDetails both read the same CourseWithStatus, one for the time range and
 * one for the section, location and teacher line. Nothing here holds state; every composable draws
 * only from its parameters.
 */
@file:JvmName("DawnGlassSharedKt")

package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WheelLogic.weekdayLabels

internal const val ZERO_INT = 0

internal val colorSurface: Color = Color(0xFF241F33)

internal val colorTextSecondary: Color = Color(0xFF6B6387)

internal val colorAccent: Color = Color(0xFF4C46B8)

internal val colorMuted: Color = Color(0xFF8A83B3)

internal val colorTextPrimary: Color = Color(0xFF332E5C)

internal val colorOutline: Color = Color(0xFF5B54D6)

/**
 * copy replaces the alpha, so the stored color is 13% opaque even though the hex value is fully
 * opaque.
 */
internal val colorTintOverlay: Color = Color(0xFF463C78).copy(alpha = 0.13f)

internal val colorDivider: Color = Color(0xFF6A63E8)

internal val colorBorder: Color = Color(0xFFC95CE0)

internal val colorWhiteSoft: Color = Color.White.copy(alpha = 0.92f)

@Composable
internal fun DateHeader(
    state: HomeUiState,
    onGotoToday: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // displayDate feeds both the date text and the weekday lookup, so the two always describe
        // the same day.
        val date = state.displayDate

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${date.monthValue}月${date.dayOfMonth}日",
                color = colorSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.5).sp,
                lineHeight = 30.sp
            )

            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday and weekdayLabels starts at
            // Monday, so a Sunday date reads weekdayLabels[6].
            Text(
                text = " ${weekdayLabels[date.dayOfWeek.value - 1]}",
                color = colorTextSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 30.sp
            )

            Spacer(Modifier.width(4.dp))

            // Only the chip for a day other than today gets onGotoToday, so the chip shown on
            // today is not clickable.
            if (state.isToday) {
                TagChip("今天")
            } else {
                TagChip("← 回今天", onClick = onGotoToday)
            }
        }

        // For week 3 of 18 the line ends in "第 3 周 / 共 18 周"; the numbers are printed as given,
        // with no range check.
        Text(
            text = "${state.semesterTitle} · 第 ${state.week} 周 / 共 ${state.totalWeeks} 周",
            modifier = Modifier.padding(top = 2.dp),
            color = colorTextSecondary,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}

@Composable
internal fun StatusLabel(
    status: CourseStatus,
    fontSize: Int = 10,
    modifier: Modifier = Modifier,
) {
    // Every status gets a branch, and the caller's modifier goes on the outermost element of each:
    // the Row for ONGOING, the Text for the others.
    when (status) {
        CourseStatus.ONGOING ->
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyleBreathingDot(
                    color = Color(0xFFFF4444),
                    size = 5.dp,
                )
                Text(
                    "进行中",
                    color = Color(0xFFE53935),
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )
            }

        CourseStatus.UPCOMING ->
            Text(
                "即将开始",
                modifier = modifier,
                color = Color(0xFFD97A00),
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )

        CourseStatus.NOT_STARTED ->
            Text(
                "未开始",
                modifier = modifier,
                color = colorMuted,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )

        CourseStatus.FINISHED ->
            Text(
                "已结束",
                modifier = modifier,
                color = colorMuted,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )
    }
}

@Composable
internal fun Divider() {
    // Renders a full-width StyleCard with 26dp corners and empty content, so its whole appearance
    // comes from StyleCard.
    StyleCard(Modifier.fillMaxWidth(), cornerRadius = 26.dp) {}
}

@Composable
internal fun TimeSlotColumn(
    item: CourseWithStatus,
    modifier: Modifier = Modifier,
    width: Float = 36f,
    timeFontSize: Int = 10,
) {
    // width is a Float read as dp, so the default 36f gives a 36dp column; both lines use maxLines
    // = 1, so a long value is clipped instead of making the row taller.
    Column(
        modifier = modifier
            .width(width.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val course = item.course

        // The start time comes from the first section and the end time from the last, so a course
        // in sections 3–4 shows the start of section 3 above the end of section 4.
        Text(
            text = ClassTime.getSectionStart(course.startSection).toString(),
            color = colorSurface,
            fontSize = timeFontSize.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            maxLines = 1
        )

        Text(
            text = ClassTime.getSectionEnd(course.endSection).toString(),
            modifier = Modifier.padding(top = 1.dp),
            color = colorMuted,
            fontSize = 8.5.sp,
            lineHeight = 12.sp,
            maxLines = 1
        )
    }
}

@Composable
internal fun TagChip(
    text: String,
    onClick: (() -> Unit)? = null,
) {
    val color = colorAccent
    // clip comes before background, so the tint is rounded, and a 99dp radius makes a pill for any
    // chip up to 198dp tall; the padding is added later on the Text, inside the background, so the
    // tinted area includes the 8dp by 2dp padding.
    val base = Modifier
        .clip(RoundedCornerShape(99.dp))
        .background(color.copy(alpha = 0.14f))
        .then(if (onClick != null) Modifier.noRippleClickable(onClick) else Modifier)

    Text(
        text = text,
        modifier = base.padding(horizontal = 8.dp, vertical = 2.dp),
        color = color, fontSize = 10.5.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp
    )
}

internal fun buildDetails(item: CourseWithStatus): String {
    // The section range is always added, so the result is never empty; sections 3–4 with location
    // "A101" and a blank teacher give "第3-4节 · A101".
    val parts = mutableListOf<String>()
    val course = item.course
    parts.add("第${course.startSection}-${course.endSection}节")
    if (course.location.isNotBlank()) parts.add(course.location)
    if (course.teacher.isNotBlank()) parts.add(course.teacher)
    return parts.joinToString(" · ")
}

internal fun Modifier.withGlassEffect(): Modifier {
    return this.drawBehind {
        // The gradient goes from 60% white at the top to transparent at 10% of the height, so on a
        // 200px element the fade ends at y = 20. Below endY the default clamp keeps the rect
        // transparent, and drawBehind places the band under the content.
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.White.copy(alpha = 0.6f), Color.Transparent),
                startY = 0f,
                endY = size.height * 0.1f
            )
        )
    }
}

/** Draws a circle at ([x], [y]) filled with a radial gradient fading from [color] to transparent. */
internal fun DrawScope.drawRadialGlow(x: Float, y: Float, radius: Float, color: Color) {
    // The brush and the circle share the same center and radius, so the glow becomes fully
    // transparent exactly at the circle's edge.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(color, Color.Transparent),
            center = Offset(x, y),
            radius = radius
        ),
        radius = radius,
        center = Offset(x, y)
    )
}
