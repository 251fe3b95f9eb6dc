/*
 * Renders the schedule screen's toolbar: a top row holding a semester dropdown pill and three
 * view-mode chips, and below it either week navigation controls (in week and time-axis modes) or a
 * course count (in any other mode). Every user action calls a WeekScheduleViewModel method
 * directly. The composables read WeekUiState and keep only local open/closed flags for the
 * semester menu and the week dialog. The shared pill shape and the
 * selectionBorder/selectionBackground helpers give every chip and button the same capsule outline,
 * tinted more strongly when selected and on dark backgrounds.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * A 999.dp radius is far above half the 30–34dp heights used here, so Compose clamps it and every
 * element gets fully rounded ends whatever its width.
 */
internal val pillShape = RoundedCornerShape(999.dp)

@Composable
fun WeekToolbar(state: WeekUiState, viewMode: ScheduleViewMode, viewModel: WeekScheduleViewModel, onExport: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // SpaceBetween pushes the semester pill to the left edge and the mode selector to the
        // right.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            SimpleSemesterPill(state, viewModel)
            ViewModeSelector(viewMode, viewModel)
        }
        // The Column's alignment is Start, so both second-row variants use
        // Modifier.align(Alignment.End) to sit on the right.
        if (viewMode == ScheduleViewMode.WEEK || viewMode == ScheduleViewMode.TIME_AXIS) {
            Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                NavIconButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "上一周", viewModel::previousWeek)
                WeekPicker(state, viewModel)
                NavIconButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, "下一周", viewModel::nextWeek)
                // The "今日" chip appears only for the current term. It switches to week view before
                // returning to the current week, so pressing it in time-axis mode also leaves
                // that mode.
                if (state.isCurrentTerm) ViewModeChip("今日") { viewModel.setViewMode(ScheduleViewMode.WEEK); viewModel.clearWeekSelection() }
                // Export is only forwarded to the caller's onExport; the toolbar does not perform
                // it.
                ToolbarIconButton(Icons.Filled.Download, "导出课表长图", onExport)
            }
        } else Text("共 ${state.termCourses.size} 门课", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, modifier = Modifier.align(Alignment.End).padding(end = 6.dp))
    }
}

/**
 * Shows the displayed semester's name and opens a menu for switching semesters.
 */
@Composable
private fun SimpleSemesterPill(state: WeekUiState, viewModel: WeekScheduleViewModel) {
    // The open flag is local and remembered across recompositions, not kept in WeekUiState, so it
    // resets when the pill leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // The Box lets the DropdownMenu anchor to the pill it was opened from.
    Box {
        // Clip comes before clickable so the ripple stays inside the capsule. Padding comes after
        // clickable, so the padded area is also part of the touch target.
        Row(modifier = Modifier.height(34.dp).clip(pillShape).then(selectionBorder(false)).pressScale().clickable { expanded.value = true }.padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(state.semesterName.ifBlank { "选择学期" }, color = MaterialTheme.colorScheme.primary, fontSize = 13.5.sp, fontWeight = FontWeight.Medium, maxLines = 1)
            // The "历史" badge needs both a non-current term and a non-blank semesterId, so a state
            // with no semester selected shows no badge.
            if (!state.isCurrentTerm && state.semesterId.isNotBlank()) { Spacer(Modifier.width(6.dp)); Text("历史", modifier = Modifier.clip(pillShape).background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .12f)).padding(horizontal = 6.dp, vertical = 1.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 9.5.sp, fontWeight = FontWeight.SemiBold) }
            Spacer(Modifier.width(2.dp))
            Icon(Icons.Filled.KeyboardArrowDown, "选择学期", Modifier.size(15.dp), tint = MaterialTheme.colorScheme.primary.copy(alpha = .75f))
        }
        // Each listed semester shows its id when its name is blank. The displayed one is drawn in
        // primary, and the current one gets a "当前" badge. Clicking an item closes the menu and
        // then calls selectSemester with its id.
        DropdownMenu(expanded.value, { expanded.value = false }) {
            // Offered only when a current semester is known and a different one is shown. The menu
            // is closed before selectSemester(null) runs.
            if (state.currentSemesterId.isNotBlank() && state.semesterId != state.currentSemesterId) DropdownMenuItem(text = { Text("回到当前学期") }, onClick = { expanded.value = false; viewModel.selectSemester(null) })
            // An empty list shows a disabled placeholder whose onClick does nothing.
            if (state.semesters.isEmpty()) DropdownMenuItem(text = { Text("暂无学期记录") }, onClick = {}, enabled = false)
            // At most 12 semesters are listed
            state.semesters.take(12).forEach { semester -> DropdownMenuItem(text = { Row(verticalAlignment = Alignment.CenterVertically) { Text(semester.semesterName.ifBlank { semester.semesterId }, color = if (semester.semesterId == state.semesterId) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface); if (semester.semesterId == state.currentSemesterId) { Spacer(Modifier.width(6.dp)); Text("当前", modifier = Modifier.clip(pillShape).border(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = .7f), pillShape).padding(horizontal = 6.dp, vertical = 1.dp), color = MaterialTheme.colorScheme.primary, fontSize = 9.5.sp, fontWeight = FontWeight.SemiBold) } } }, onClick = { expanded.value = false; viewModel.selectSemester(semester.semesterId) }) }
        }
    }
}

/**
 * Smaller than ToolbarIconButton (30dp) and has no outline or press scaling; it only calls
 * onClick.
 */
@Composable private fun NavIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) { Box(modifier = Modifier.size(30.dp).clip(pillShape).clickable { onClick() }, contentAlignment = Alignment.Center) { Icon(icon, contentDescription, Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary) } }

@Composable
private fun ToolbarIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    // Its 34dp size matches the chip and picker heights, so the navigation row lines up.
    Box(modifier = Modifier.size(34.dp).clip(pillShape).then(selectionBorder(false)).pressScale().clickable { onClick() }, contentAlignment = Alignment.Center) { Icon(icon, contentDescription, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary) }
}

/**
 * Each chip is selected when viewMode equals its mode, and clicking it passes that mode to
 * setViewMode.
 */
@Composable private fun ViewModeSelector(viewMode: ScheduleViewMode, viewModel: WeekScheduleViewModel) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        ViewModeChip("周视图", viewMode == ScheduleViewMode.WEEK) { viewModel.setViewMode(ScheduleViewMode.WEEK) }
        ViewModeChip("时间轴", viewMode == ScheduleViewMode.TIME_AXIS) { viewModel.setViewMode(ScheduleViewMode.TIME_AXIS) }
        ViewModeChip("学期", viewMode == ScheduleViewMode.TERM) { viewModel.setViewMode(ScheduleViewMode.TERM) }
    }
}

/**
 * selected defaults to false, so the "今日" chip always draws unselected. fontSize is a plain Float
 * that is turned into sp below.
 */
@Composable private fun ViewModeChip(text: String, selected: Boolean = false, fontSize: Float = 13.5f, onClick: () -> Unit) {
    // The background is applied before the border, so the outline draws over the tint.
    Box(modifier = Modifier.height(34.dp).clip(pillShape).then(selectionBackground(selected)).then(selectionBorder(selected)).pressScale().clickable(onClick = onClick).padding(horizontal = 15.dp), contentAlignment = Alignment.Center) { Text(text, color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = fontSize.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium, maxLines = 1) }
}

/**
 * Shows the current week, or the all-weeks label, and opens WeekWheelPicker when tapped.
 */
@Composable private fun WeekPicker(state: WeekUiState, viewModel: WeekScheduleViewModel) {
    val expanded = remember { mutableStateOf(false) }
    // Always drawn in selected style. The label reads "全部课表" when isAllWeeks is set; otherwise
    // week 5, for example, gives "第 5 周".
    Row(modifier = Modifier.height(34.dp).clip(pillShape).then(selectionBackground(true)).then(selectionBorder(true)).pressScale().clickable { expanded.value = true }.padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) { Text(if (state.isAllWeeks) "全部课表" else "第 ${state.week} 周", color = MaterialTheme.colorScheme.primary, fontSize = 14.5.sp, fontWeight = FontWeight.Bold, maxLines = 1); Spacer(Modifier.width(2.dp)); Icon(Icons.Filled.KeyboardArrowDown, "选择周次", Modifier.size(15.dp), tint = MaterialTheme.colorScheme.primary.copy(alpha = .75f)) }
    // The dialog is composed only while expanded. Every callback clears expanded first. Picking a
    // week calls selectWeek with it, the trailing lambda calls showAllWeeks, and dismissing only
    // closes the dialog.
    if (expanded.value) WeekWheelPicker(state.week, state.totalWeeks, state.semesterStart, state.isAllWeeks, { expanded.value = false }, { week -> expanded.value = false; viewModel.selectWeek(week) }) { expanded.value = false; viewModel.showAllWeeks() }
}

// Pill outline: thicker and primary-tinted when selected
@Composable private fun selectionBorder(selected: Boolean): Modifier { val isDark = isBackgroundDark(); val color = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = if (isDark) .9f else .8f) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (isDark) .34f else .24f); return Modifier.border(if (selected) 1.5.dp else 1.dp, color, pillShape) }
/**
 * Unselected pills get the bare Modifier and so no fill. Selected pills get primary at alpha .2 on
 * dark backgrounds or .12 on light ones, drawn inside pillShape.
 */
@Composable private fun selectionBackground(selected: Boolean): Modifier { if (!selected) return Modifier; val isDark = isBackgroundDark(); return Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = if (isDark) .2f else .12f), pillShape) }

/** The small outlined "current semester" tag placed after a semester's name in the menus. */
@Composable
internal fun CurrentBadge(text: String, color: Color) {
    Text(
        text,
        modifier = Modifier.clip(pillShape).border(1.dp, color.copy(alpha = .7f), pillShape).padding(horizontal = 6.dp, vertical = 1.dp),
        color = color,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
