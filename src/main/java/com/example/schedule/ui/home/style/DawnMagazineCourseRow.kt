/*
 * Lays out one fixed-height course row: a colour stripe, the time slot, the course name above a
 * details line, and optionally a status label at the end. The onClick from the parent is attached
 * without ripple to the whole row, so a tap anywhere on it, children included, triggers the
 * callback.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.home.CourseWithStatus

@Composable
internal fun DawnMagazineCourseRow(
    course: CourseWithStatus,
    showExtra: Boolean,
    onClick: () -> Unit
) {
    // The fixed 64 dp height keeps every row in the list aligned. Clickable is applied before
    // padding, so the 12 dp side margins also respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .noRippleClickable(onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Course colour stripe
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(30.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color(course.course.color))
        )
        Spacer(Modifier.width(10.dp))
        // The time column is 36 dp wide here, narrower than the 44 dp in the timeline card, which
        // keeps this compact row tight.
        TimeSlotColumn(course, width = 36f, timeFontSize = 10)
        Spacer(Modifier.width(10.dp))
        // weight(1f) makes the text column take whatever width the stripe, time slot and optional
        // label leave. Long names and details are then ellipsized rather than pushing the label
        // off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = course.course.name,
                color = colorTextPrimary,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = buildDetails(course),
                fontSize = 9.5.sp,
                color = colorTextSecondary,
                lineHeight = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 1.dp)
            )
        }
        // When showExtra is false, both the spacer and the label are skipped, and the text column
        // widens into that space.
        if (showExtra) {
            Spacer(Modifier.width(6.dp))
            StatusLabel(course.status, fontSize = 9)
        }
    }
}
