/*
 * Wraps a string state as a callback that overwrites its value.
 */
package com.example.schedule.ui.detail

import androidx.compose.runtime.MutableState

class TextStateSetter(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
