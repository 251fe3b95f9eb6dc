/*
 * Draws the highlighted course as a music-player panel. It shows a gradient box with a heading
 * that depends on whether the course is ongoing, the course name and details, a progress bar,
 * playback-style buttons and a status row. The progress figures are computed during composition
 * from the start times of the earliest course in uiState.courses and of this course. All
 * navigation goes through the callbacks in actions, and gotoToday and pickDate are reachable from
 * both the arrow chips and the text links.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.ClassTime
import java.time.LocalDateTime
import java.time.LocalTime

internal class ClassMusicCourseContent(
    private val course: CourseWithStatus,
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions,
    private val today: StyleToday
) {
    @Composable
    operator fun invoke() {
        // The clip comes first in the chain, so both the gradient and the corner circle are cut to
        // the rounded shape. drawBehind follows background, so the circle paints over the gradient
        // but under the text. For a 300×200 box the circle has radius 120 around (300, 0).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(26.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            accentPink,
                            ClassMusicAccentTeal,
                            highlightColor
                        )
                    )
                )
                .drawBehind {
                    // soft highlight in the top-right corner
                    drawCircle(
                        color = Color.White.copy(alpha = 0.12f),
                        radius = size.minDimension * 0.6f,
                        center = Offset(size.width, 0f)
                    )
                }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 18.dp)
            ) {
                val c = course.course
                val status = course.status

                // heading
                Text(
                    text = if (status == CourseStatus.ONGOING) "正在播放 · 进行中" else "即将播放 · 下一节",
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.W900,
                    letterSpacing = 1.6.sp
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "📚 ${c.name}",
                    color = Color.White,
                    fontSize = 27.sp,
                    fontWeight = FontWeight.Black
                )
                Spacer(Modifier.height(5.dp))
                // The teacher part is appended only when it is non-blank, so no trailing separator
                // appears without one. For example, sections 3 to 4 produce "… · 第3-4节 ·
                // <location>".
                Text(
                    text = "${ClassTime.formatSectionRange(c.startSection)} · 第${c.startSection}-${c.endSection}节 · ${c.location}" +
                            (if (c.teacher.isNotBlank()) " · ${c.teacher}" else ""),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp
                )

                // progress
                val firstCourse = uiState.courses.minByOrNull { it.course.startSection }
                // Zero-pads hour and minute, so 8:05 becomes "08:05".
                val formatTime = { time: LocalTime -> "%02d:%02d".format(time.hour, time.minute) }
                // With no courses in the state, the bar sits at a fixed half fill, and the left
                // label is this course's own start time.
                val (prog, leftLabel, rightLabel) = if (firstCourse == null) {
                    Triple(0.5f, formatTime(ClassTime.getSectionStart(c.startSection)), "开课")
                } else {
                    // The bar spans from the start of the earliest course (smallest startSection)
                    // to the start of this course.
                    val start = ClassTime.getSectionStart(firstCourse.course.startSection)
                    val end = ClassTime.getSectionStart(c.startSection)
                    // Read once per composition, so the bar only moves when this recomposes.
                    val now = LocalDateTime.now()
                    // Times become minutes since midnight so they can be subtracted; the date part
                    // of now is ignored.
                    val nowMin = now.hour * 60 + now.minute
                    val st = start.hour * 60 + start.minute
                    val en = end.hour * 60 + end.minute
                    // If this course starts no later than the earliest one, the bar is full and no
                    // division by zero happens. Otherwise the fraction is clamped to 0..1. With st
                    // 480 (08:00), en 600 (10:00) and now 540, p is 60 / 120 = 0.5. Before 08:00 p
                    // is 0, and after 10:00 it is 1.
                    val p = if (en <= st) 1f else (((nowMin - st).toFloat()) / (en - st).toFloat()).coerceIn(0f, 1f)
                    Triple(
                        p,
                        formatTime(start),
                        if (status == CourseStatus.ONGOING) "正在播放" else "${formatTime(end)} 开课"
                    )
                }

                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(leftLabel, color = Color.White.copy(alpha = 0.8f), fontSize = 10.sp)
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(5.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(Color.White.copy(alpha = 0.28f))
                    ) {
                        // The fill never drops below 2% width, so a sliver stays visible at zero
                        // progress. With p 0.5 it covers half the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(prog.coerceIn(0.02f, 1f))
                                .height(5.dp)
                                .background(Color.White, RoundedCornerShape(3.dp))
                        )
                    }
                    Text(rightLabel, color = Color.White.copy(alpha = 0.8f), fontSize = 10.sp)
                }

                // playback controls
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(26.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The arrow chips reuse date navigation: the left chip returns to today and
                    // the right chip opens the date picker.
                    ClassMusicChip("◀◀", true, action = actions.onGotoToday)
                    // The centre disc is keyed by the course id and tinted from c.color, and
                    // tapping it goes to actions.openCourse.
                    StyleCourseBox(
                        c.id,
                        Color(c.color),
                        actions.onOpenCourse
                    ) {
                        Text("💿", fontSize = 28.sp)
                    }
                    ClassMusicChip("▶▶", true, action = actions.onPickDate)
                }

                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Ongoing courses show animated dots beside a fixed label; other courses show
                    // a countdown text instead.
                    if (status == CourseStatus.ONGOING) {
                        StyleLoadingDots(Color.White)
                        Text("正在上课", color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.Black)
                    } else {
                        val mins = today.minutesToNext
                        Text("还有 $mins 分钟上课", color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.Black)
                    }

                    // These text links repeat the chip actions through noRippleClickable.
                    Text(
                        "回今天",
                        modifier = Modifier.noRippleClickable(actions.onGotoToday),
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 12.sp
                    )
                    Text(
                        "换日期 ▾",
                        modifier = Modifier.noRippleClickable(actions.onPickDate),
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
