/*
 * The add-or-edit course page: text fields for name, teacher, place and remark, weekday and week
 * type chips, wheel fields for the section and week spans, and the colour palette. Every edit goes
 * through CourseEditViewModel.update as a UiState updater, so the save button stores exactly the
 * state on screen; an invalid form (CourseEditUiState.isValid) does not save.
 */
package com.example.schedule.ui.edit

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.util.CourseColors

/** Weekday chips, Monday first (dayOfWeek 1..7). */
private val weekdayChips = listOf("一", "二", "三", "四", "五", "六", "日")

/** Week types in the order weekType stores them: every week, odd weeks, even weeks. */
private val weekTypeChips = listOf("每周", "单周", "双周")

/**
 * One screen serves both adding and editing; the title and every field read the same collected
 * state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun courseEditScreen(
    navController: NavController,
    viewModel: CourseEditViewModel = hiltViewModel()
) {
    // The delegate makes each read of state return the latest value from the view model and
    // recompose when it changes.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // ValueCallbackAdapter and HapticInvokeAction take the updater as a function reference.
    val update = viewModel::update
    // Both actions are remembered with their inputs as keys, so recompositions reuse them and
    // rebuild them only when the controller or view model changes.
    val back = remember(navController) { NavigateBackAction(navController, 0) }
    val save = remember(viewModel, navController) { SaveCourseAction(viewModel, navController) }
    // A courseId above 0 shows the edit title; 0 or a negative id shows the add title.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (state.courseId > 0) "编辑课程" else "添加课程") },
                navigationIcon = {
                    IconButton(onClick = { back.invoke() }) {
                        back_icon()
                    }
                },
                actions = {
                    TextButton(
                        onClick = { save.invoke() },
                        enabled = state.loaded && state.isValid
                    ) { Text("保存") }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each text field passes its new text to the same updater through its own
            // ValueCallbackAdapter with a different integer tag; only the name field has a
            // placeholder.
            focusScaleTextField("课程名称", state.name, ValueCallbackAdapter(update, 0), "例如：高等数学")
            focusScaleTextField("教师", state.teacher, ValueCallbackAdapter(update, 5))
            focusScaleTextField("上课地点", state.location, ValueCallbackAdapter(update, 6))

            Text("星期", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The chip index is one below the stored day, so the first chip selects dayOfWeek
                // 1 and the last selects 7.
                weekdayChips.forEachIndexed { i, label ->
                    FilterChip(
                        selected = state.dayOfWeek == i + 1,
                        onClick = { HapticInvokeAction(update, i + 1, 3).invoke() },
                        label = { Text(label) }
                    )
                }
            }

            // The wheel's index is the section minus one because the list starts at 1; for
            // example, startSection 3 highlights index 2, and a section outside 1..10 highlights
            // no row.
            val sections = (1..10).toList()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                wheelField(
                    "开始节次", "第 ${state.startSection} 节", sections, state.startSection - 1,
                    ValueCallbackAdapter(update, 8), Modifier.weight(1f),
                    SectionLabelFormatter(4) as (Int) -> Any?, SectionLabelFormatter(5) as (Int) -> Any?
                )
                wheelField(
                    "结束节次", "第 ${state.endSection} 节", sections, state.endSection - 1,
                    ValueCallbackAdapter(update, 1), Modifier.weight(1f),
                    SectionLabelFormatter(6) as (Int) -> Any?, SectionLabelFormatter(7) as (Int) -> Any?
                )
            }
            // Weeks work the same way over 1..30: endWeek 18 highlights index 17.
            val weeks = (1..30).toList()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                wheelField(
                    "开始周", "第 ${state.startWeek} 周", weeks, state.startWeek - 1,
                    ValueCallbackAdapter(update, 2), Modifier.weight(1f),
                    SectionLabelFormatter(0) as (Int) -> Any?, SectionLabelFormatter(1) as (Int) -> Any?
                )
                wheelField(
                    "结束周", "第 ${state.endWeek} 周", weeks, state.endWeek - 1,
                    ValueCallbackAdapter(update, 3), Modifier.weight(1f),
                    SectionLabelFormatter(2) as (Int) -> Any?, SectionLabelFormatter(3) as (Int) -> Any?
                )
            }

            Text("周次类型", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Unlike the weekday chips, the chip index is compared to weekType with no offset.
                weekTypeChips.forEachIndexed { i, label ->
                    FilterChip(
                        selected = state.weekType == i,
                        onClick = { HapticInvokeAction(update, i, 0).invoke() },
                        label = { Text(label) }
                    )
                }
            }

            Text("颜色", style = MaterialTheme.typography.labelLarge)
            // colorIndex is an index into CourseColors.baseColors, the same list colorPalette
            // draws.
            colorPalette(state.colorIndex, ValueCallbackAdapter(update, 4))

            // The remark is the only field that can wrap onto several lines.
            focusScaleTextField("备注", state.remark, ValueCallbackAdapter(update, 7), singleLine = false)

            // The bottom button uses the same enabled rule and the same save action as the top-bar
            // button, so the two always agree.
            Button(
                onClick = { save.invoke() },
                enabled = state.loaded && state.isValid,
                modifier = Modifier.fillMaxWidth()
            ) { Text("保存") }
        }
    }
}

/**
 * An outlined text field that grows slightly while it has focus.
 */
@Composable
fun focusScaleTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    singleLine: Boolean = true
) {
    // Each field keeps its own focus flag; scale animates between 1 and 1.02 as focus changes.
    val focused = remember { mutableStateOf(false) }
    val scale = animateFloatAsState(if (focused.value) 1.02f else 1f, label = "fieldScale")
    // Scaling in a graphics layer leaves the measured size unchanged, so neighbouring fields do
    // not move while one grows.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = { if (placeholder.isNotEmpty()) Text(placeholder) },
        singleLine = singleLine,
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer(EditScreenLambda(scale, 0))
            .onFocusChanged(EditScreenLambda(focused, 2))
    )
}

/**
 * A field showing [value]; a tap opens a wheel of [options] labelled by [itemLabel] with
 * [subLabel] beneath, and picking a row reports the option through [onSelect].
 */
@Composable
fun wheelField(
    title: String,
    value: String,
    options: List<Int>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemLabel: (Int) -> Any?,
    subLabel: (Int) -> Any?
) {
    // Each field owns its open flag, so only the tapped wheel shows its dialog.
    val open = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .clickable { open.value = true }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(title, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(value, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            dropdown_arrow()
        }
    }
    // The dialog is composed only while open, so closing it discards its list state and every
    // opening starts fresh.
    if (open.value) {
        // Rebuilt whenever a different onSelect arrives, so a pick always reports through the
        // current callback.
        val pick = remember(onSelect) { SelectIndexAction(open, onSelect) }
        // The first visible row is two above the selection, so the selected row sits third from
        // the top; for example, index 9 starts the list at 7, and indices 0 or 1 start it at 0.
        val listState = rememberLazyListState((selectedIndex - 2).coerceAtLeast(0))
        // The confirm slot only closes the dialog; a value is chosen only by tapping a row.
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { TextButton(onClick = { open.value = false }) { Text("取消") } },
            title = { Text(title) },
            text = {
                LazyColumn(state = listState, modifier = Modifier.heightIn(max = 320.dp)) {
                    // pick receives the option value, not its index, so onSelect sees the section
                    // or week number itself.
                    itemsIndexed(options) { index, option ->
                        val selected = index == selectedIndex
                        // An unselected row gets a fully transparent fill, so only the selected
                        // row is tinted.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                                    else MaterialTheme.colorScheme.surface.copy(alpha = 0f)
                                )
                                .clickable { pick(option) }
                                .padding(vertical = 10.dp, horizontal = 12.dp)
                        ) {
                            // The formatters may return any type; toString turns the result into
                            // the shown text.
                            Text(itemLabel(option).toString(), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                            Text(
                                subLabel(option).toString(),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * One swatch per base course colour; the selected one carries a ring.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun colorPalette(selectedIndex: Int, onSelect: (Int) -> Unit) {
    // The local selection follows taps at once and resets whenever the parent passes a new
    // selectedIndex.
    val selected = remember(selectedIndex) { mutableStateOf(selectedIndex) }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The ring is drawn on the 30 dp box, then 3 dp of padding leaves the inner circle for the
        // fill; a tap hands the swatch's index, the local selection and the callback to
        // SelectAndNotifyAction.
        CourseColors.baseColors.forEachIndexed { index, color ->
            Column(
                modifier = Modifier
                    .size(30.dp)
                    .then(
                        if (selected.value == index)
                            Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                        else Modifier
                    )
                    .padding(3.dp)
                    .background(color, CircleShape)
                    .clickable { SelectAndNotifyAction(index, selected, onSelect).invoke() }
            ) {}
        }
    }
}
