/*
 * Renders the row under the header, made of a subtitle that sums up the selected date, term and
 * week number, and a small pill tag that shows whether that date is today. Both texts are read
 * from the captured HomeUiState each time invoke runs. The LazyItemScope parameter matches the
 * shape of a lazy-list item body.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.WheelLogic.weekdayLabels

internal class HealthRingBodyInfoLambda(
    private val uiState: com.example.schedule.ui.home.HomeUiState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
            Row(
                Modifier.padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 12.dp,
                ),
                verticalAlignment = Alignment.Companion.CenterVertically,
            ) {
                val date = uiState.displayDate
                // For example, monthValue 3, dayOfMonth 7 and dayOfWeek.value 7 give "3月7日 " +
                // weekdayLabels[6] + " · " + semesterTitle + " · 第 " + week + " 周". java.time
                // numbers days from 1 (Monday) to 7 (Sunday) and weekdayLabels starts at Monday.
                val st = "${date.monthValue}月${date.dayOfMonth}日 ${weekdayLabels[date.dayOfWeek.value - 1]} · ${uiState.semesterTitle} · 第 ${uiState.week} 周"
                Text(
                    st,
                    color = SubtextColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.width(6.dp))
                // The tag text depends only on uiState.isToday. The modifiers build the pill in
                // order: clip with RoundedCornerShape(99), meaning 99 percent corners, then a tint
                // at 9 percent alpha, then padding inside the tint so the coloured area extends 8
                // dp and 2 dp around the text.
                Text(
                    text = if (uiState.isToday) "今天" else "查看中",
                    color = Color(4294913365L),
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.Companion
                        .clip(RoundedCornerShape(99))
                        .background(Color(4294913365L).copy(alpha = 0.09f))
                        .padding(
                            horizontal = 8.dp,
                            vertical = 2.dp,
                        ),
                )
            }
        }
}
