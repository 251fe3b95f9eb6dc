/*
 * Builds a composable lambda that takes the wheel selection indices, shows every option label as a
 * chip, and marks the option whose date equals the date derived from that selection.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

internal fun DateWheelChipsContent(
    controller: WheelController,
    options: List<Pair<String, LocalDate>>,
    candidates: List<Pair<LocalDate, String>>,
    range: ClosedRange<LocalDate>,
    scope: CoroutineScope,
): @Composable (IntArray) -> Unit = { selection ->
    val chips = options.map { (label, _) -> label }
    val selectedIdx = options.indexOfFirst {
        // This date is recomputed for each option tested; indexOfFirst gives -1 when no option
        // matches.
        it.second == dateFromWheelIndices(candidates, range, selection)
    }
    val onSelect = remember(range, options, candidates, scope, controller) {
        // Rebuilt only when one of these keys changes, so recompositions reuse the same handler.
        presetDateHandler(controller, options, candidates, range, scope)
    }
    wheelChips(chips, selectedIdx, onSelect)
}
