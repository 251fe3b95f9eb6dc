/*
 * Draws one course as a row styled like a music track list: a gradient tile holding a subject
 * emoji, the course name over a line with start time, location and teacher, and on the right the
 * class length plus, when enabled, a status label. The class holds the course and a flag, and
 * callers run it inside composition by invoking the instance. Section numbers become clock times
 * through ClassTime, once for the subtitle and again for the duration.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.util.ClassTime

internal class MusicUpRowContent(
    private val course: CourseWithStatus,
    private val showStatus: Boolean,
) {
    @Composable
    operator fun invoke() {
        val c = course.course
        val base = Color(c.color)
        // The gradient runs from the course colour to a darker copy with each channel scaled by
        // 0.72 and alpha forced to 1, so red 1.0 becomes 0.72.
        val gradientColors =
            listOf(base, Color(base.red * 0.72f, base.green * 0.72f, base.blue * 0.72f, 1f))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 11.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            androidx.compose.foundation.layout.Box (
                modifier = Modifier.size(44.dp).clip(RoundedCornerShape(13.dp))
                    .background(
                        androidx.compose.ui.graphics.Brush.linearGradient(gradientColors),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = subjectEmoji(c.name), fontSize = 20.sp)
            }
            // Weight 1 gives this column all leftover width, so the duration column keeps its
            // natural width at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = c.name,
                    color = Color(0xFF3D2B31),
                    fontSize = 15.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(2.5.dp))
                Text(
                    text = buildString {
                        // Zero padding keeps times aligned, so 8:05 renders as "08:05".
                        append(
                            "%02d:%02d".format(
                                ClassTime.getSectionStart(c.startSection).hour,
                                ClassTime.getSectionStart(c.startSection).minute,
                            ),
                        )
                        append(" · ")
                        append(c.location)
                        // A blank teacher adds neither the name nor its separator, so the line
                        // never ends with a dangling " · ".
                        if (c.teacher.isNotBlank()) {
                            append(" · ")
                            append(c.teacher)
                        }
                    },
                    color = TitleColor,
                    fontSize = 11.5.sp,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                val duration = run {
                    val s = ClassTime.getSectionStart(c.startSection)
                    val e = ClassTime.getSectionEnd(c.endSection)
                    // Both times are turned into minutes past midnight before subtracting, giving
                    // the length from the first section's start to the last section's end.
                    val mins = (e.hour * 60 + e.minute) - (s.hour * 60 + s.minute)
                    // Lengths of an hour or more use hours and drop a zero minute part: 95 minutes
                    // gives "1h35m", 120 gives "2h", and 45 gives "45m".
                    if (mins >= 60) {
                        val h = mins / 60
                        val m = mins % 60
                        "${h}h" + if (m != 0) "${m}m" else ""
                    } else "${mins}m"
                }
                Text(
                    text = duration,
                    color = Color(0xFF3D2B31),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
                // With the flag off, only the duration shows in this column.
                if (showStatus) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // The else branch gives every status not listed here the same muted label,
                        // so adding a status value never breaks this when.
                        when (course.status) {
                            CourseStatus.ONGOING -> {
                                StyleLoadingDots(MutedTextColor)
                                Text("播放中", color = MutedTextColor, fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
                            }
                            CourseStatus.UPCOMING -> Text("即将播放", color = Color(0xFFC77700), fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
                            CourseStatus.FINISHED -> Text("已播完", color = TitleColor, fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
                            else -> Text("待播", color = TitleColor, fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                }
            }
        }
    }
}
