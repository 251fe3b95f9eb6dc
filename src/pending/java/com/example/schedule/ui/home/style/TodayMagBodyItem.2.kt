/*
 * Renders today's courses inside one styled card as a single lazy-list item. The card shows either
 * a centered empty-day message or one colored box per course. Everything sits in a plain Column,
 * so all course boxes are composed together rather than lazily one at a time.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

/**
 * 课程区：课程列表（今天没有课 / 彩色课卡片）。
 *
 * @param uiState 首页聚合 UI 状态
 * @param actions 首页动作
 */
@Composable
fun LazyItemScope.TodayMagBodyItem(
    uiState: HomeUiState,
    actions: HomeStyleActions,
) {
    StyleCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        cornerRadius = 18.dp,
        background = Color.b_2.copy(alpha = 0.04f),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // An empty list shows only the message, with 30dp of vertical padding to give the card
            // some height.
            if (uiState.courses.isEmpty()) {
                Text(
                    text = "今天没有课~ 😊",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 30.dp),
                    color = mutedTextColor,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            } else {
                // The index and the full uiState are passed on to TodayMagCourseContent. Each
                // box's accent comes from the course's stored color value, and every box shares
                // the same actions.onOpenCourse handler.
                uiState.courses.forEachIndexed { index, status ->
                    StyleCourseBox(
                        courseName = status.course.id,
                        accent = Color(status.course.color),
                        onClick = actions.onOpenCourse,
                    ) { TodayMagCourseContent(status, uiState, index) }
                }
            }
        }
    }
}
