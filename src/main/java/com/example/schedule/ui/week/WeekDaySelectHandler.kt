/*
 * Clamps a chosen number into 1..7, so 0 becomes 1 and 9 becomes 7, before storing it.
 */
package com.example.schedule.ui.week

internal class WeekDaySelectHandler(val viewModel: WeekScheduleViewModel) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // 限制在 1..7 后写回
        viewModel.selectedDay.value = value.coerceIn(1, 7)
    }
}
