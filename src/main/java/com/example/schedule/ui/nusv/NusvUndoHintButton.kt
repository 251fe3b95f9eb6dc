/*
 * Builds a text button that only closes whatever the nullable state drives, by setting it to null.
 * It leaves the view model untouched.
 */
package com.example.schedule.ui.nusv

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Button whose click clears [state]. */
private class NusvUndoHintButton<T>(
    private val state: MutableState<T?>,
) {
    @Composable
    operator fun invoke() {
        val state = this.state
        TextButton(
            onClick = { state.value = null },
            content = undoHintLambda,
        )
    }
}
