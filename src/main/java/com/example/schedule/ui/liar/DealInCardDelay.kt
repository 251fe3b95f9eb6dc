/*
 * Waits the given number of milliseconds, then sets the card state to true.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.MutableState

private suspend fun dealInCardDelay(delay: Int, cardState: MutableState<Boolean>) {
    kotlinx.coroutines.delay(delay.toLong())
    cardState.value = true
}
