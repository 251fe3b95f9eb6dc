/*
 * Adds one lazy-list item to a home screen list: a card with a badge and two header texts, one
 * course box per course in uiState, then a semester progress bar and a caption row. Data enters
 * only through the parameters. today and doneLessons feed the header subtitle, semester feeds the
 * bar and caption, and actions.onOpenCourse becomes the click handler of every course box. Nothing
 * is stored, so each recomposition rebuilds the card from the current values.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.HomeUiState

/**
 * This is an extension on LazyListScope, so it can only be called inside a lazy list builder. The
 * whole card is a single item, so the list composes and scrolls it as one unit rather than per
 * course.
 */
internal fun LazyListScope.MidnightLockItem(uiState: HomeUiState, today: StyleToday, doneLessons: Int, actions: HomeStyleActions, semester: StyleSemester) {
    item {
        Box(modifier = Modifier.staggeredAppear(3, "d2courses")) {
            StyleCard(
                fillColor = MidnightDeep.copy(alpha = 0.95f),
                cornerRadius = 24.dp,
                borderColor = Color.White.copy(alpha = 0.07f),
                elevation = 8.dp,
            ) {
                Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 14.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(11.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        GradientBadge("\uD83D\uDCC5", Pair(0xFF30D158, 0xFF0AA5C2))
                        Column {
                            Text(
                                "\u4ECA\u65E5\u8BFE\u7A0B",
                                color = MidnightPaleBlue,
                                fontSize = 13.5.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(Modifier.height(1.dp))
                            // sectionCount and doneLessons are interpolated as given and are
                            // never checked against each other or against the number of courses.
                            Text(
                                "${today.sectionCount} \u8282 \u00B7 \u5DF2\u4E0A $doneLessons \u8282",
                                color = Color(0xFF7D87B5),
                                fontSize = 10.5.sp,
                            )
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    // Courses are laid out with forEachIndexed inside a plain Column, not as
                    // separate lazy items, so every course box is composed at once. Each
                    // CourseLockContent gets its position index and the full uiState. With an
                    // empty course list only the header, the bar and the caption remain.
                    uiState.courses.forEachIndexed { index, cs ->
                        StyleCourseBox(
                            courseId = cs.course.id,
                            accent = Color(cs.course.color),
                            openCourse = actions.onOpenCourse,
                        ) { onClick ->
                            CourseRowContent(cs, uiState, index)(onClick)
                        }
                    }
                    Spacer(Modifier.height(11.dp))
                    // Semester progress bar
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(7.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White.copy(alpha = 0.1f)),
                    ) {
                        // coerceIn keeps the fill fraction within 0.01..1. A progress of 0 or
                        // below still draws a 1% sliver, and values above 1 fill the track without
                        // overflowing it. For example, 1.3 becomes 1.0 and -0.2 becomes 0.01.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(semester.progress.coerceIn(0.01f, 1f))
                                .height(7.dp)
                                .background(Brush.horizontalGradient(listOf(Color(0xFF5E8BFF), Color(0xFFA06BFF)))),
                        )
                    }
                    Spacer(Modifier.height(7.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The caption uses semesterPercent and daysRemaining as they are, without
                        // the clamp applied to the bar width above.
                        Text(
                            "\u5B66\u671F\u5DF2\u8FC7 ${formatPercentage(semester)}% \u00B7 \u5269 ${semester.daysRemaining} \u5929",
                            color = MidnightSlate,
                            fontSize = 10.5.sp,
                        )
                        // SpaceBetween puts the cheer text at the right edge and the percentage
                        // caption at the left.
                        Text(semester.cheer, color = MidnightSlate, fontSize = 10.5.sp)
                    }
                }
            }
        }
    }
}
