/*
 * Handles text field changes by kind: kinds 0 to 3 write the new text into a MutableState, and any
 * other kind triggers a light haptic and then sends the text as a chat message through
 * GomoViewModel.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

class TextInputLambda(
    val kind: Int,
    val state: Any?
) : (String) -> Unit {
    override fun invoke(it: String): Unit = when (kind) {
        0 -> {
            val tauntInput = state as MutableState<String>
            val s = it
            // Longer input is ignored and the field keeps its previous value, so taunts never
            // exceed 20 characters; kind 3 applies the same rule at 16.
            if (s.length <= 20) tauntInput.value = s
            Unit
        }

        1 -> {
            val boardSizeInput = state as MutableState<String>
            boardSizeInput.value = it
            Unit
        }

        2 -> {
            val turnSecondsInput = state as MutableState<String>
            turnSecondsInput.value = it
            Unit
        }

        3 -> {
            val winNeededInput = state as MutableState<String>
            if (it.length <= 16) winNeededInput.value = it
            Unit
        }

        else -> {
            val vm = state as GomoViewModel
            Haptics.tapLight(); vm.sendMessage(it)
            Unit
        }
    }
}
