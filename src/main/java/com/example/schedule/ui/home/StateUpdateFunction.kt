/*
 * Writes the argument into a shared state according to mode: as a string, as a list, or as a
 * string of at most 20 characters.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableState

internal class StateUpdateFunction(
    private val mode: Int,
    private val state: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val state = state as MutableState<Any?>
        when (mode) {
            0 -> state.value = p1 as String
            1 -> state.value = p1 as List<String>
            else -> {
                val text = p1 as String
                // Longer text is ignored, which leaves the previous value in place.
                if (text.length <= 20) state.value = text
            }
        }
    }
}
