/*
 * Sets the receiver state's value to null, which every reader then sees.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState

private suspend fun MutableState<Any?>.clear() {
    value = null
}
