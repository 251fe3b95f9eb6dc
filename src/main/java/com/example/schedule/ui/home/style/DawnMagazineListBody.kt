/*
 * Stacks one magazine-style row per course in a padded column, wrapping each in StyleCourseBox
 * with the course id and colour. StyleCourseBox receives onCourseClick and gives its content a
 * no-argument click callback, which the row uses. A faint hairline separates neighbouring rows.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.home.CourseWithStatus

@Composable
internal fun DawnMagazineListBody(
    courses: List<CourseWithStatus>,
    onCourseClick: (Long) -> Unit,
    showExtra: Boolean
) {
    Column(
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        // forEachIndexed provides the index only for the divider test. An empty list draws nothing
        // but the 4 dp vertical padding, and a single course gets no divider.
        courses.forEachIndexed { index, item ->
            StyleCourseBox(
                item.course.id,
                Color(item.course.color),
                onCourseClick
            ) { onClick ->
                DawnMagazineCourseRow(item, showExtra, onClick)
            }
            // Thin divider between rows, omitted after the last one
            if (index != courses.lastIndex) {
                // The 1 dp line is inset 12 dp on each side, matching the row's own horizontal
                // padding. It uses the primary text colour at 8% alpha.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .height(1.dp)
                        .background(colorTextPrimary.copy(alpha = 0.08f), RectangleShape)
                )
            }
        }
    }
}
