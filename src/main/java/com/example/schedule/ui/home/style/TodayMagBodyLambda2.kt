/*
 * Builds the sub-heading item of a lazy list from HomeUiState. It shows the displayed date,
 * weekday and week number, then a 6 dp gap, then a pill whose text depends on whether the shown
 * date is today.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.WheelLogic.weekdayLabels

// Date, weekday and week number, followed by a small status pill.
internal class TodayMagBodyLambda2(
  private val state: HomeUiState,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Row(
      modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 14.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // dayOfWeek.value runs from 1 (Monday) and weekdayLabels starts at Monday, hence the - 1. For example, 3 March in week 2 gives 3月3日, the
      // label at that index, then · 第 2 周.
      Text(
        text = "${state.displayDate.monthValue}月${state.displayDate.dayOfMonth}日 ${weekdayLabels[state.displayDate.dayOfWeek.value - 1]} · 第 ${state.week} 周",
        color = mutedTextColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
      )
      Spacer(modifier = Modifier.width(6.dp))
      // An Int passed to RoundedCornerShape is a percentage, and 99 rounds the ends into a pill.
      // The clip comes before the faint 9 % alpha background, so the rectangle is drawn only
      // inside the rounded outline.
      Text(
        text = if (state.isToday) "今天" else "查看中",
        modifier = Modifier.clip(RoundedCornerShape(99)).background(borderColor.copy(alpha = 0.09f), RectangleShape).padding(horizontal = 8.dp, vertical = 2.dp),
        color = borderColor,
        fontSize = 10.5.sp,
        fontWeight = FontWeight.ExtraBold,
      )
    }
  }
}
