/*
 * Countdown state: None, or Active with the entity, remainingDays, a hms triple of Ints, and
 * inLastDay and expired flags.
 */
package com.example.schedule.ui.home

import com.example.schedule.data.db.CountdownEntity

sealed class CountdownUiState {
    data object None : CountdownUiState()
    data class Active(val entity: CountdownEntity, val remainingDays: Long, val hms: Triple<Int, Int, Int>, val inLastDay: Boolean, val expired: Boolean) : CountdownUiState()
}
