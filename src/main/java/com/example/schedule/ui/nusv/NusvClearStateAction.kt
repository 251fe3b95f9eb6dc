/*
 * Resets a shared nullable Compose state to null, as a suspend step.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.MutableState

private class NusvClearStateAction<T>(
    private val state: MutableState<T?>,
) {
    suspend fun run() {
        state.value = null
    }
}
