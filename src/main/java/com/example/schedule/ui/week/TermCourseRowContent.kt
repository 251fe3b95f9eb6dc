/*
 * Renders one course row for the term overview. The course name appears in bold in the given
 * colour, followed by a single ellipsized info line built from sections, start time, location,
 * teacher and weeks.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.compressWeekRanges
import com.example.schedule.data.db.parseWeekPattern
import com.example.schedule.util.ClassTime

internal class TermCourseRowContent(
    private val course: CourseEntity, private val nameColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(course.name,
                    fontSize = 14.sp, fontWeight = FontWeight.Bold, color = nameColor)
                val info = buildString {
                    append("第${course.startSection}-${course.endSection}节 ")
                    // Keeps only the first five characters of the start time's string form;
                    // substring throws if that string is shorter.
                    append(ClassTime.getSectionStart(course.startSection).toString().substring(0, 5))
                    // Location and teacher are each appended with a dot separator only when
                    // non-blank, so empty fields leave no stray separators.
                    if (course.location.isNotBlank()) append(" · ${course.location}")
                    if (course.teacher.isNotBlank()) append(" · ${course.teacher}")
                    // A null or blank weekPattern yields null here, which sends the week text to
                    // the range fallback below.
                    val actualWeeks = course.weekPattern
                        ?.let { wp -> if (wp.isNotBlank()) parseWeekPattern(wp) else null }
                    // An explicit week pattern wins over the start/end range and odd/even type
                    val wl = actualWeeks
                        ?.let { ws -> "${compressWeekRanges(ws)}周" }
                        ?: run {
                            // Equal start and end weeks give one number, e.g. 5 and 5 give "5",
                            // while 1 and 16 give "1-16". A weekType of 1 then prefixes 单 and 2
                            // prefixes 双, so 1, 16 and type 1 give 单1-16周.
                            val range = if (course.startWeek == course.endWeek) course.startWeek.toString()
                                else "${course.startWeek}-${course.endWeek}"
                            when (course.weekType) { 1 -> "单${range}周"; 2 -> "双${range}周"; else -> "${range}周" }
                        }
                    append(" · $wl")
                }
                Text(info,
                    fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }
    }
}
