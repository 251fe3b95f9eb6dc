/*
 * Works out the week grid's column widths, row height and colours from orientation, toolbar style
 * and the available box. It then hands these, with the schedule data, to WeekGridBody. The row
 * height is also published through LocalHeaderHeight so descendants share it. Landscape takes
 * precedence over the custom style for both width and colours.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity
import java.time.LocalDate

// Path: com/example/schedule/ui/week/WeekGridContent.kt
class WeekGridContent(
    private val plainStyle: Boolean,
    private val uiState: WeekUiState,
    private val isLandscape: Boolean,
    private val topInset: Dp,
    private val verticalScroll: ScrollState,
    private val horizontalScroll: ScrollState,
    private val weekStart: LocalDate,
    private val capsuleSkin: CapsuleSkin,
    private val seek: Int,
    private val eventsByDay: Map<LocalDate?, List<WeekScheduleViewModel.DisplayEvent>>,
    private val navController: NavController,
    private val sessionMap: Map<Long, CourseEntity>,
    private val onSlotClick: (Long) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // 工具栏样式 8..10 使用自定义配色与宽度
        val customStyle = !plainStyle && uiState.toolbarStyle in 8..10
        // Landscape always uses 46.dp. In portrait, style 8 gives 44.dp, style 10 gives 46.dp, and
        // style 9 or any non-custom style (including every style when plainStyle is set) gives
        // 40.dp.
        val timeColumnWidth = if (isLandscape)
            46.dp
        else {
            if (customStyle) {
                when (uiState.toolbarStyle) {
                    8 -> 44.dp
                    10 -> 46.dp
                    else -> 40.dp
                }
            } else {
                40.dp
            }
        }
        // Seven equal day columns share the width left after the time column, clamped to 40..58
        // dp. For example, a 400dp plain portrait box gives (400-40)/7 ≈ 51.4dp. A 300dp box gives
        // ≈ 37.1dp, which is raised to 40dp, so the grid becomes wider than the box.
        val dayWidth = ((scope.maxWidth - timeColumnWidth) / 7).coerceIn(40.dp, 58.dp)
        // 系统栏顶部内边距
        val systemBarInset = WindowInsets.systemBars.asPaddingValues()
            .calculateTopPadding()
        // In landscape, ten rows split the height left after the top inset, header, footer and
        // system bar, clamped to 44..66 dp. Portrait rows are a fixed 56dp.
        val rowHeight = if (isLandscape) {
            ((scope.maxHeight - topInset - WeekHeaderHeight - WeekFooterHeight - systemBarInset) / 10).coerceIn(
                44.dp,
                66.dp
            )
        } else {
            56.dp
        }
        // Landscape is checked first, so a custom toolbar style never changes colours in
        // landscape. Theme colours apply only when neither case holds; the same order is used for
        // textColor and subTextColor.
        val accentColor = when {
            isLandscape -> Color(0xFF007AFF)
            customStyle -> Color(0xFF4F46E5)
            else -> MaterialTheme.colorScheme.primary
        }
        val textColor = when {
            isLandscape -> Color(0xFF3A3530)
            customStyle -> Color(0xFF343A52)
            else -> MaterialTheme.colorScheme.onSurface
        }
        val subTextColor = when {
            isLandscape -> Color(0xFF6B6258)
            customStyle -> Color(0xFFA0A5B8)
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }
        // Anything inside WeekGridBody that reads LocalHeaderHeight gets the same rowHeight used
        // for the grid rows.
        CompositionLocalProvider(LocalHeaderHeight provides rowHeight) {
            // Arguments are positional, so their order must match WeekGridBody's parameter list.
            WeekGridBody(
                isLandscape,
                verticalScroll,
                topInset,
                customStyle,
                uiState,
                horizontalScroll,
                timeColumnWidth,
                weekStart,
                capsuleSkin,
                dayWidth,
                plainStyle,
                accentColor,
                textColor,
                subTextColor,
                rowHeight,
                seek,
                eventsByDay,
                navController,
                sessionMap,
                onSlotClick
            )
        }
    }

}
