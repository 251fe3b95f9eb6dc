/*
 * Shows a bottom wheel sheet for choosing one week of the semester, with a header button that
 * switches to an "all courses" mode. A single `allMode` state is created here and shared by the
 * header button, the confirm handler and the subtitle provider. Those pieces read `allMode.value`
 * only when they run, so toggling the mode changes what confirm does and what the subtitle says
 * without rebuilding either object. The sheet works with zero-based row indices, which the
 * handlers turn back into week numbers starting from 1.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.WheelColumn
import com.example.schedule.ui.components.wheelSheet
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.WeekCalculator
import java.time.LocalDate

// =============================================================================
//  周次选择器：标题 + 单列周次滚轮，标题栏带「全部课表」切换按钮。
// =============================================================================

/** 「全部课表」按钮，选中时高亮成主题色。 */
@Composable
fun AllCoursesButton(showAll: Boolean, onClick: () -> Unit) {
    // Colors switch on both the selected state and the background brightness, so the button stays
    // visible on dark and light skins.
    val spec = skinSpecLocal.current
    val dark = isBackgroundDark()
    val primary = MaterialTheme.colorScheme.primary
    // When selected, the fill is the primary color made translucent, stronger on dark backgrounds
    // (0.30) than on light ones (0.16).
    val bg = if (showAll) primary.copy(alpha = if (dark) 0.30f else 0.16f)
        else if (dark) Color.White.copy(alpha = 0.12f) else Color(0xFF3C3C43).copy(alpha = 0.07f)
    val ring = if (dark) Color.White.copy(alpha = 0.18f) else Color(0xFF3C3C43).copy(alpha = 0.08f)
    val iconTint = if (showAll) primary else spec.textSecondary
    Row(
        modifier = Modifier
            .height(46.dp)
            .clip(CircleShape)
            .background(bg)
            .border(1.dp, ring, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 图标：两片错开的课本，左上一片镂空描边、右下一片实心
        val s = RoundedCornerShape(3.dp)
        // The icon box is 18×16dp, just large enough for two 13×9dp shapes when the second is
        // shifted 4dp right and 6dp down.
        Box(modifier = Modifier.size(18.dp, 16.dp), contentAlignment = Alignment.TopStart) {
            Box(
                Modifier
                    .size(13.dp, 9.dp)
                    .clip(s)
                    .border(1.5.dp, iconTint, s),
            )
            Box(
                Modifier
                    .offset(x = 4.dp, y = 6.dp)
                    .size(13.dp, 9.dp)
                    .clip(s)
                    .background(iconTint),
            )
        }
        // The label turns primary and bold together with the fill, so the selected state shows in
        // both color and weight.
        Text(
            "全部课表",
            color = if (showAll) primary else spec.textPrimary,
            fontSize = 13.5.sp,
            fontWeight = if (showAll) FontWeight.Bold else FontWeight.Medium,
            modifier = Modifier.padding(start = 6.dp),
        )
    }
}

@Composable
fun WeekWheelPicker(
    selectedWeek: Int,
    totalWeeks: Int,
    semesterStart: LocalDate,
    showAll: Boolean = false,
    onDismiss: () -> Unit,
    onPick: (Int) -> Unit,
    onShowAll: () -> Unit = {},
) {
    // 是否处于「全部课表」模式
    val allMode = remember { mutableStateOf(showAll) }

    // Clamping to at least 1 keeps the label list and the `coerceIn` ranges below from being
    // empty; a `totalWeeks` of 0 still yields the single row "第 1 周".
    val total = totalWeeks.coerceAtLeast(1)
    val labels = remember(total) { (1..total).map { "第 $it 周" } }
    // 今天所在的周次，算不出时为 -1
    val currentWeek = remember(semesterStart, total) {
        // Any exception from the calculation becomes -1, which never equals a week of 1 or more,
        // so no row gets the "本周" tag.
        runCatching { WeekCalculator.currentWeekNumber(semesterStart, LocalDate.now(), total) }
            .getOrDefault(-1)
    }
    // Turns the week into a zero-based row index within range, e.g. week 25 of 20 becomes index 19
    // and week 0 becomes index 0.
    val initial = selectedWeek.coerceIn(1, total) - 1
    val columns = listOf(WheelColumn(labels, initial.coerceIn(0, total - 1)))
    wheelSheet(
        title = "选择周次",
        columns = columns,
        onDismiss = onDismiss,
        onConfirm = remember(onPick, onShowAll) { WheelPickHandler(onShowAll, onPick, allMode) },
        summary = remember(total, semesterStart, currentWeek) {
            // `allMode` is not a key because the same state object lives for the whole
            // composition, and the provider reads its current value on each call.
            WeekLabelProvider(total, semesterStart, currentWeek, allMode)
        },
        footnote = "滑动换周 · 点任意一行直接跳到该周",
        extraContent = { AllCoursesButton(allMode.value) { allMode.value = !allMode.value } },
    )
}
