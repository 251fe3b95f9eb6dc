/*
 * The app's wheel pickers. wheelSheet shows a bottom sheet (WheelSheetSlot: scrim and slide-in)
 * whose panel is WheelSheetContentLambda: one snapping LazyColumn per WheelColumn over a centred
 * highlight band, a header and a summary computed from the centred rows, optional extra content,
 * footnote, action button and footer, and a confirm button. The centred rows follow the scroll;
 * every change ticks (hapticTicks) and goes to onChange. dateWheelSheet builds a month column and
 * a day column over a date range, with shortcut chips (wheelChips) and a relative-day summary.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import com.example.schedule.ui.theme.LocalMinimalMode
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.WheelLogic
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/** Height of one wheel row in dp. */
private const val WHEEL_ITEM_HEIGHT = 40f

/** A wheel controller; wheelSheet hands it the list states, so chips and buttons can move wheels. */
@Composable
fun rememberWheelController(): WheelController = remember { WheelController() }

/**
 * Bottom sheet with one wheel per column. [onConfirm] gets the centred row of every column, then
 * the sheet slides away and [onDismiss] runs; cancel, a scrim tap or back only dismiss.
 * [header] and [summary] turn the centred rows into the two lines above the wheels.
 */
@Composable
fun wheelSheet(
    title: String,
    columns: List<WheelColumn>,
    onDismiss: () -> Unit,
    onConfirm: (IntArray) -> Unit,
    onChange: (IntArray) -> Unit = {},
    footnote: String? = null,
    action: Pair<String, () -> Unit>? = null,
    confirmLabel: String = "确定",
    highlightInset: Float = 16f,
    controller: WheelController = rememberWheelController(),
    header: ((IntArray) -> String)? = null,
    summary: (IntArray) -> String = { "" },
    extraContent: (@Composable (IntArray) -> Unit)? = null,
    footerContent: (@Composable (IntArray) -> Unit)? = null,
) {
    val skin = skinSpecLocal.current
    val options = LocalEfficiencyOptions.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // One list state per column, starting with the column's initial row centred (the two rows of
    // content padding put the first visible item in the middle).
    val states = columns.map { column ->
        rememberLazyListState(column.initialIndex.coerceIn(0, (column.labels.size - 1).coerceAtLeast(0)))
    }
    controller.states = states
    val itemPx = with(LocalDensity.current) { WHEEL_ITEM_HEIGHT.dp.toPx() }
    // Fractional wheel positions, read during composition so the rows restyle while scrolling.
    val offsets = FloatArray(columns.size) { i ->
        states[i].firstVisibleItemIndex + states[i].firstVisibleItemScrollOffset / itemPx
    }
    val selected = IntArray(columns.size) { i ->
        offsets[i].roundToInt().coerceIn(0, (columns[i].labels.size - 1).coerceAtLeast(0))
    }
    val previous = remember { IntArray(columns.size) { columns[it].initialIndex } }
    LaunchedEffect(selected.toList()) { hapticTicks(states, onChange, previous, selected, context) }

    // Shown after the first frame so the entrance animates; once hidden, onDismiss runs after the
    // 300 ms exit slide.
    val visible = remember { mutableStateOf(false) }
    val opened = remember { mutableStateOf(false) }
    LaunchedEffect(visible.value) {
        if (visible.value) opened.value = true
        else if (opened.value) { delay(300); onDismiss() }
        else visible.value = true
    }

    val dark = skin.dark
    val body = WheelSheetContentLambda(
        solidBackground = LocalMinimalMode.current,
        cornerShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        skin = skin,
        glassTint = if (dark) skin.glassBase.copy(alpha = 0.94f) else Color.White.copy(alpha = 0.94f),
        glassEdge = skin.glassBorder.copy(alpha = 0.5f),
        highlighted = dark,
        headerFormatter = header,
        selectedIndices = selected,
        summaryFormatter = summary,
        extraContent = extraContent,
        itemHeight = WHEEL_ITEM_HEIGHT,
        footnote = footnote,
        actionButton = action,
        handleColor = skin.textNote.copy(alpha = 0.4f),
        title = title,
        visibleState = visible,
        topInset = highlightInset,
        glassFill = skin.primary.copy(alpha = 0.10f),
        glassStroke = skin.primary.copy(alpha = 0.28f),
        columns = columns,
        scrollStates = states,
        columnWeights = offsets,
        highlightColor = skin.accentTitle,
        accentColor = skin.textNote,
        coroutineScope = scope,
        footerContent = footerContent,
        buttonLabel = confirmLabel,
        onSelect = onConfirm,
    )
    Dialog(
        onDismissRequest = { visible.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        WheelSheetSlot(options, visible, body)()
    }
}

/**
 * Date picker sheet: a month wheel and a day wheel within [dateRange] (five years either side of
 * the start without one), starting at [value] or else [initialDate]. [shortcuts] become chips that
 * jump the wheels, [anchorLabel] may name a date in the summary line, [hint] is the footnote and
 * [action] an extra button.
 */
@Composable
fun dateWheelSheet(
    value: LocalDate? = null,
    onDismiss: () -> Unit,
    onConfirm: (LocalDate) -> Unit,
    title: String = "选择日期",
    initialDate: LocalDate = LocalDate.now(),
    dateRange: ClosedRange<LocalDate>? = null,
    shortcuts: List<Pair<String, LocalDate>> = emptyList(),
    hint: String? = null,
    action: Pair<String, () -> Unit>? = null,
    anchorLabel: ((LocalDate) -> String?)? = null,
) {
    val start = value ?: initialDate
    val range = remember(dateRange, start) { dateRange ?: (start.minusYears(5)..start.plusYears(5)) }
    val months = remember(range) { monthColumn(range) }
    val initial = wheelIndicesForDate(months, range, WheelLogic.clampDate(start, range))
    val columns = remember(months) {
        listOf(
            WheelColumn(months.map { it.second }, initial[0], 1.4f),
            WheelColumn((1..31).map { "$it 日" }, initial[1]),
        )
    }
    val controller = rememberWheelController()
    val scope = rememberCoroutineScope()
    val selection = remember { mutableStateOf(initial) }
    wheelSheet(
        title = title,
        columns = columns,
        onDismiss = onDismiss,
        onConfirm = remember(onConfirm, months, range) { WheelDateCallback(onConfirm, months, range) },
        onChange = wheelChangeHandler(scope, months, range, controller, selection),
        footnote = hint,
        action = action,
        controller = controller,
        header = dateDisplayLabel(months, range),
        summary = relativeDayLabel(anchorLabel, LocalDate.now(), months, range),
        extraContent = if (shortcuts.isEmpty()) null
            else DateWheelChipsContent(controller, shortcuts, months, range, scope),
    )
}

/** The first day and label of every month from the range's start month to its end month. */
private fun monthColumn(range: ClosedRange<LocalDate>): List<Pair<LocalDate, String>> {
    val out = ArrayList<Pair<LocalDate, String>>()
    var month = range.start.withDayOfMonth(1)
    while (!month.isAfter(range.endInclusive)) {
        out.add(month to "${month.year} 年 ${month.monthValue} 月")
        month = month.plusMonths(1)
    }
    return out
}

/**
 * The date the month and day wheels name: the day is cut to the month's length, and the date is
 * kept inside [range] when one is given.
 */
fun dateFromWheelIndices(
    months: List<Pair<LocalDate, String>>,
    range: ClosedRange<LocalDate>?,
    indices: IntArray,
): LocalDate {
    val first = months[indices.getOrElse(0) { 0 }.coerceIn(0, months.lastIndex)].first
    val day = (indices.getOrElse(1) { 0 } + 1).coerceIn(1, first.lengthOfMonth())
    val date = first.withDayOfMonth(day)
    return if (range != null) WheelLogic.clampDate(date, range) else date
}

/** The month and day wheel rows of [date] (kept inside [range] when one is given). */
fun wheelIndicesForDate(
    months: List<Pair<LocalDate, String>>,
    range: ClosedRange<LocalDate>?,
    date: LocalDate,
): IntArray {
    val d = if (range != null) WheelLogic.clampDate(date, range) else date
    val month = months.indexOfFirst { it.first.year == d.year && it.first.monthValue == d.monthValue }
    return intArrayOf(month.coerceAtLeast(0), d.dayOfMonth - 1)
}

/** Rounded chips in a wrapping row; the chip at [selectedIndex] is filled, a tap ticks and reports. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun wheelChips(labels: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = WheelChipsContent(labels, selectedIndex, MaterialTheme.colorScheme.primary, skinSpecLocal.current, onSelect),
    )
}

/** Plain text button used by the sheet's cancel and action slots. */
@Composable
fun textButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    TextButton(onClick = onClick, enabled = enabled) {
        Text(text, color = MaterialTheme.colorScheme.primary)
    }
}

/** The centred-row band: [fill] inside [shape], outlined from [edge] at the top to [stroke] below. */
fun Modifier.glassHighlight(shape: RoundedCornerShape, fill: Color, edge: Color, stroke: Color): Modifier = this
    .clip(shape)
    .background(fill)
    .border(1.dp, Brush.verticalGradient(listOf(edge, stroke)), shape)
