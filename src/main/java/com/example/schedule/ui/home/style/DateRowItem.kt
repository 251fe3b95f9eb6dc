/*
 * Builds the home list's date header row: one centred line with month, day, weekday label,
 * semester title and week number, followed by a small capsule that says whether the shown date is
 * today. The HomeUiState is fixed when the instance is built and is read only inside invoke.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

internal class DateRowItem(
    private val uiState: HomeUiState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            // 日期信息行，月日、星期、学期周次并排显示，右侧胶囊标出今天或查看中。
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val today = uiState.displayDate
            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday and weekdayLabels starts at
            // Monday, so it is read at indices 0 to 6.
            Text(
                text = "${today.monthValue}月${today.dayOfMonth}日 ${weekdayLabels[today.dayOfWeek.value - 1]} · ${uiState.semesterTitle} 第 ${uiState.week} 周",
                color = MidnightMist,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.width(7.dp))
            Text(
                text = if (uiState.isToday) "今天" else "查看中",
                modifier = Modifier
                    .clip(RoundedCornerShape(99))
                    .background(Color.White.copy(alpha = 0.13f))
                    .padding(horizontal = 9.dp, vertical = 2.5.dp),
                color = Color(0xFFCDD5FF),
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
