/*
 * Writes the incoming string into the target state; both kinds make the same assignment.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.MutableState

private class StringSetterFunction(
    private val kind: Int,
    private val target: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> target.value = value
            else -> target.value = value
        }
    }
}
