/*
 * Turns a wheel's selected indices into a LocalDate via dateFromWheelIndices, using the fixed
 * dates and range, and passes it to callback.
 */
package com.example.schedule.ui.components

import java.time.LocalDate
import kotlin.ranges.ClosedRange

class WheelDateCallback(
    private val callback: (LocalDate) -> Unit,
    private val dates: List<Pair<LocalDate, String>>,
    private val range: ClosedRange<LocalDate>,
) : (IntArray) -> Unit {
    override fun invoke(indices: IntArray) {
        callback(dateFromWheelIndices(dates, range, indices))
    }
}
