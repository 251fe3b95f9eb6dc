/*
 * Maps between wheel indices and dates with wheelIndicesForDate and dateFromWheelIndices. Wheel
 * movement is done by scrollDateColumns, launched in the given scope, so neither handler suspends
 * its caller.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.MutableState
import com.example.schedule.util.WheelLogic
import java.time.LocalDate
import java.util.Arrays
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Moves the wheels to the preset at the given index, clamped to [range] when one is set. */
internal fun presetDateHandler(
    controller: WheelController,
    presets: List<Pair<String, LocalDate>>,
    columns: List<Pair<LocalDate, String>>,
    range: ClosedRange<LocalDate>?,
    scope: CoroutineScope
): (Int) -> Unit = { index ->
    val date = if (range != null) {
        // The preset is clamped to the range before indices are derived from it.
        WheelLogic.clampDate(presets[index].second, range)
    } else {
        // When no range is set, the preset date is used as it is.
        presets[index].second
    }
    val indices = wheelIndicesForDate(columns, range, date)
    scope.launch { scrollDateColumns(indices, controller) }
}

/**
 * Snaps the wheels back when the selected indices do not name a valid date,
 * then stores the selection in [state].
 */
internal fun wheelChangeHandler(
    scope: CoroutineScope,
    columns: List<Pair<LocalDate, String>>,
    range: ClosedRange<LocalDate>?,
    controller: WheelController,
    state: MutableState<IntArray>
): (IntArray) -> Unit = { indices ->
    val normalized = wheelIndicesForDate(columns, range, dateFromWheelIndices(columns, range, indices))
    if (!Arrays.equals(normalized, indices)) {
        // Indices that do not survive a round trip through a date are replaced by the ones that
        // do; state still receives the indices exactly as they came in.
        scope.launch { scrollDateColumns(normalized, controller) }
    }
    state.value = indices
}
