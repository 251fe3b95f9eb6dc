/*
 * Renders one lazy-list item as a horizontally scrolling row whose items come from
 * TodayMagInfoRow, built from the home state, weather, compact flag and semester. The class is
 * itself a composable function value with a LazyItemScope receiver, so an instance can be passed
 * wherever such an item lambda is expected.
 *
 * The function of the same name renders today's courses inside one styled card as a single
 * lazy-list item: a centered empty-day message or one colored box per course, composed together
 * in a plain Column.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

internal class TodayMagBodyItem(
    private val uiState: HomeUiState,
    private val weather: WeatherInfo?,
    private val compact: Boolean,
    private val semester: StyleSemester
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        val contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)
        val horizontalArrangement = Arrangement.spacedBy(12.dp)
        // The row content is rebuilt only when one of the four inputs changes by equality;
        // otherwise the same content object is reused across recompositions, so LazyRow keeps
        // receiving an identical lambda.
        val content = remember(
            uiState,
            weather,
            compact,
            semester
        ) {
            TodayMagInfoRow(
                uiState = uiState,
                weather = weather,
                night = compact,
                semester = semester
            )
        }
        androidx.compose.foundation.lazy.LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            content = content
        )
    }
}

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
                        courseId = status.course.id,
                        accent = Color(status.course.color),
                        openCourse = actions.onOpenCourse,
                    ) { onClick -> TodayCourseItem(status, uiState, index)(onClick) }
                }
            }
        }
    }
}
