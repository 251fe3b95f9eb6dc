/*
 * Writes an incoming string into a shared text state. Modes 0 to 3 store it directly, and mode 4
 * ignores values longer than 20 characters.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.MutableState

class TextStateUpdater(private val mode: Int, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(arg: String) {
        if (mode == 0 || mode == 1 || mode == 2 || mode == 3) state.value = arg
        else if (mode == 4) { if (arg.length <= 20) state.value = arg }
        else if (mode == 5) { val q = arg; filterOptions; state.value = q }
        else { val q = arg; filterOptions; state.value = q }
    }
}
