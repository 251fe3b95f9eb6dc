/*
 * Lays out the body of a card for a class in progress. It has a top row with a pill label, the
 * time range and the room, then the large course title, a progress row, and a one-line preview of
 * the next course that appears only when nextCourse is not null. Every number arrives precomputed
 * from the caller, and this function only formats the times and the remaining-minutes text.
 * progress, elapsedMinutes and totalMinutes are shown exactly as passed and are not checked
 * against one another.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.theme.inkTertiary
import com.example.schedule.util.ClassTime
import java.time.LocalTime

/** 进行中卡内容：「进行中」标签 + 时间 + 教室 + 课名 + 进度条 + 已上/总 + 下一节预告。 */
@Composable
private fun FlowOngoingCardContent(
    title: String,
    nextCourse: CourseWithStatus?,
    startTime: LocalTime,
    endTime: LocalTime,
    room: String,
    progress: Float,
    elapsedMinutes: Int,
    totalMinutes: Int,
    remainingMinutes: Int,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 顶行：[进行中 chip] {HH:mm – HH:mm}    [room（右对齐）]
        Row(verticalAlignment = Alignment.CenterVertically) {
            // clip runs before background, so the tinted fill is cut to the pill outline; the
            // 999.dp radius is larger than half the chip's height, which rounds both ends fully.
            // padding comes after background, so the fill also covers the padded area around the
            // text.
            Text(
                text = "进行中",
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(inkTertiary().copy(alpha = 0.12f), RectangleShape)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = inkTertiary(),
                fontSize = 11.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.width(8.dp))
            // LocalTime.toString gives HH:mm, or HH:mm:ss when seconds are set, so the first five
            // characters are always HH:mm; for example, 08:00:30 is shown as 08:00.
            Text(
                text = "%s – %s".format(startTime.toString().substring(0, 5), endTime.toString().substring(0, 5)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 16.sp,
            )
            // The weighted spacer takes the free width between the time and the room, pushing the
            // room to the right edge of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = room,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.height(4.dp))
        // 标题大字号
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.height(8.dp))
        // 进度条 + 已上/总
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Row measures unweighted children first, so the minutes text keeps its natural width
            // and the bar fills whatever width is left.
            flowProgressBar(progress, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(8.dp))
            Text(
                text = "已上 $elapsedMinutes / $totalMinutes 分钟",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 16.sp,
                maxLines = 1,
            )
        }
        // 下一节预告
        if (nextCourse != null) {
            Spacer(Modifier.height(8.dp))
            // The preview time is the start of the next course's first section from ClassTime,
            // trimmed to HH:mm the same way as the top row.
            val nextStart = ClassTime.getSectionStart(nextCourse.course.startSection)
            // 剩余时间：不足 1 分钟 / 小时+分 / 仅小时 / 仅分钟
            val remainingText = if (remainingMinutes <= 0) {
                "不到 1 分钟"
            } else {
                // Only positive values reach here. For example, 135 gives 2 hours and 15 minutes,
                // shown as "2 小时 15 分"; 120 gives "2 小时"; 45 gives "45 分钟".
                val hours = remainingMinutes / 60
                val minutes = remainingMinutes % 60
                when {
                    hours > 0 && minutes > 0 -> "$hours 小时 $minutes 分"
                    hours > 0 -> "$hours 小时"
                    else -> "$minutes 分钟"
                }
            }
            // Name and remaining time share one ellipsized line, so a long course name can push
            // the remaining-time part out of view.
            Text(
                text = "下一节 ${nextStart.toString().substring(0, 5)} ${nextCourse.course.name} · " +
                    "还有 $remainingText",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
