/*
 * Sets the given state to null; running it twice has the same effect.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.MutableState

private suspend fun clearDialogEffect(state: MutableState<Any?>) {
    state.value = null
}
