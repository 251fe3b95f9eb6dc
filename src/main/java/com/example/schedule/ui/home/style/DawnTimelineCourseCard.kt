/*
 * Draws one timeline entry for a course: the time slot on the left, a coloured dot on the timeline
 * track, then the course name and details, and optionally a status label. The whole 78 dp row is a
 * single no-ripple click target wired to the onClick that the caller provides.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.home.CourseWithStatus

@Composable
internal fun DawnTimelineCourseCard(
    course: CourseWithStatus,
    showExtra: Boolean,
    onClick: () -> Unit
) {
    // This row has no horizontal padding, so the 44 dp time column starts at the row's edge and
    // the dot track always sits 44 dp from the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .noRippleClickable(onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeSlotColumn(course, width = 44f, timeFontSize = 10)
        // Timeline dot: white ring around the course colour
        Box(modifier = Modifier.width(24.dp).height(78.dp), contentAlignment = Alignment.Center) {
            // A 13 dp white disc with a 9 dp course-coloured disc centred on it leaves a 2 dp ring
            // on every side. The enclosing 24 dp wide, full-height box centres the dot vertically
            // on the row.
            Box(
                modifier = Modifier
                    .size(13.dp)
                    .background(Color.White.copy(alpha = 0.9f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(modifier = Modifier.size(9.dp).background(Color(course.course.color), CircleShape))
            }
        }
        // Start padding of 12 dp separates the text from the dot track. weight(1f) gives this
        // column the remaining width, so long text is ellipsized instead of displacing the status
        // label.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(
                text = course.course.name,
                color = colorTextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = buildDetails(course),
                fontSize = 9.5.sp,
                color = colorTextSecondary,
                lineHeight = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 2.dp)
            )
        }
        // The label is composed only when showExtra is true; otherwise the text column fills that
        // space.
        if (showExtra) {
            Spacer(Modifier.width(6.dp))
            StatusLabel(course.status, fontSize = 9)
        }
    }
}
