/*
 * Lays out the header of a course detail view from values passed in: a tinted circular glyph with
 * the course name and optional teacher, then a row with the section range, start and end times and
 * the duration. Nothing is computed here; times and duration arrive ready, and colors come from
 * the caller. Content emits its two rows and the spacer between them straight into the caller's
 * layout, so how they stack depends on the composable that calls it.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.week.CourseGlyph
import com.example.schedule.ui.week.MiniGlyph
import com.example.schedule.ui.week.MiniGlyphIcon
import com.example.schedule.ui.week.glyphForCourse

import java.time.LocalTime

internal class CourseSummaryContent(
    private val courseColor: Color,
    private val course: CourseEntity,
    private val textColor: Color,
    private val secondaryColor: Color,
    private val startTime: LocalTime?,
    private val endTime: LocalTime?,
    private val durationMinutes: Int,
) {
    @Composable
    fun Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip(CircleShape) comes before background, so the rectangular fill is cut to a 52dp
            // circle behind the glyph.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(
                        courseColor.copy(alpha = 0.16f),
                        RectangleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The glyph is picked from the course name by glyphForCourse and tinted with
                // the full course color against the 16% wash.
                CourseGlyph(
                    kind = glyphForCourse(course.name),
                    color = courseColor,
                    size = 26.dp,
                )
            }

            Spacer(modifier = Modifier.width(14.dp))

            // weight(1f) gives the text column all the width left after the 52dp circle and 14dp
            // spacer, so long names wrap within two lines instead of pushing past the edge.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = course.name,
                    color = textColor,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                )
                // isNotBlank skips the teacher row, and its 3dp gap, for empty or whitespace-only
                // names.
                if (course.teacher.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MiniGlyphIcon(
                            kind = MiniGlyph.PERSON,
                            color = secondaryColor,
                            size = 12.dp,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = course.teacher,
                            color = secondaryColor,
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 999dp corner radius is clamped to half the chip height, giving fully rounded ends;
            // padding comes after background, so it sits inside the tint.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        courseColor.copy(alpha = 0.15f),
                        RectangleShape,
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            ) {
                // Example: startSection 3 and endSection 4 render as 第3-4节.
                Text(
                    text = "第${course.startSection}-${course.endSection}节",
                    color = courseColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            MiniGlyphIcon(
                kind = MiniGlyph.CLOCK,
                color = secondaryColor,
                size = 12.dp,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Both times use LocalTime.toString, e.g. 08:00 ~ 09:35; a null time prints as the
            // text null.
            Text(
                text = "$startTime ~ $endTime",
                color = secondaryColor,
                fontSize = 13.sp,
            )
            // The weighted spacer takes the leftover width, pinning the duration text to the row's
            // right end.
            Spacer(modifier = Modifier.weight(1f))
            // durationMinutes is shown as given; it is not checked against startTime and endTime.
            Text(
                text = "共 $durationMinutes 分钟",
                color = secondaryColor,
                fontSize = 12.sp,
            )
        }
    }
}
