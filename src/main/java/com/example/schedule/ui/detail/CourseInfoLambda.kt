/*
 * Renders a course's detail panel as a callable composable object. The constructor captures the
 * course, its time range, colors, teacher name, view model and UI state, and invoke() lays them
 * out as a column of rows separated by dividers. Data flows one way from these captured values
 * into text. The exception is the color picker, which sends edits back through the view model's
 * setColor and resetColor. The total week count is read from uiState each time the panel is
 * composed.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.formatWeeks
import com.example.schedule.ui.week.MiniGlyph
import java.time.LocalTime

/**
 * Every input is kept as a property so that a single instance can be invoked later as a
 * composable; nothing is computed until invoke runs.
 */
internal class CourseInfoLambda(
    val color: Color,
    val course: CourseEntity,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val viewModel: CourseDetailViewModel,
    val currentWeek: Int,
    val accentColor: Color,
    val teacherName: String,
    val textColor: Color,
    val uiState: State<CourseDetailUiState>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // dayOfWeek indexes WEEKDAY_LABELS directly, so it must be inside that table's range;
            // sections 3 to 4 render as "第3-4节" after the weekday label, and the sub line joins
            // the two LocalTime values with a tilde.
            CourseInfoRow(
                glyph = MiniGlyph.CLOCK,
                color = color,
                label = "上课时间",
                value = "${WEEKDAY_LABELS[course.dayOfWeek]} · 第${course.startSection}-${course.endSection}节",
                sub = "$startTime ~ $endTime"
            )
            Divider()
            CourseInfoRow(
                glyph = MiniGlyph.PLACE,
                color = color,
                label = "上课地点",
                value = if (course.location.isBlank()) "未填写" else course.location,
                sub = null
            )
            Divider()
            // Method references hand over the view model's handlers, so picking or resetting a
            // color goes straight to the view model.
            ColorPickerSection(course, color, viewModel::setColor, viewModel::resetColor)
            Divider()
            Column {
                Row {
                    Text(
                        text = "上课周次",
                        modifier = Modifier.size(64.dp),
                        color = accentColor,
                        fontSize = 12.sp
                    )
                    Text(
                        text = "第${formatWeeks(course)} · $teacherName",
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(9.dp))
                // The ticks span startWeek to endWeek out of totalWeeks, filtered by weekType and
                // weekPattern; accentColor at 20% alpha is passed as the muted tick color.
                WeekIndicatorRow(
                    start = course.startWeek,
                    end = course.endWeek,
                    weekType = course.weekType,
                    pattern = course.weekPattern,
                    current = currentWeek,
                    totalWeeks = uiState.value.totalWeeks,
                    color = color,
                    mutedTickColor = accentColor.copy(alpha = 0.2f)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "当前第 $currentWeek 周（共 ${uiState.value.totalWeeks} 周），高亮为本周",
                    color = accentColor,
                    fontSize = 11.sp
                )
            }
            // The divider and the remark row both sit inside this check, so no divider is drawn
            // after the weeks section when the remark is blank.
            if (!course.remark.isBlank()) {
                Divider()
                CourseInfoRow(
                    glyph = MiniGlyph.LIST,
                    color = color,
                    label = "备注",
                    value = course.remark,
                    sub = null
                )
            }
        }
    }
}
