/*
 * Handles a String callback argument according to kind: kinds 0 and 1 write it into a captured
 * MutableState, and any other kind passes it to a captured GomoViewModel.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.MutableState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.util.Haptics

/**
 * captured must match kind, meaning a MutableState<String> for 0 and 1 and a GomoViewModel
 * otherwise, or the cast throws ClassCastException when invoked.
 */
class CardRestarter(val kind: Int, val captured: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                // Accept the edit only while it stays within 12 characters
                if (text.length <= 12) {
                    (captured as MutableState<String>).value = text
                }
            }
            1 -> {
                val text = p1 as String
                // Accept the edit only while it stays within 12 characters
                if (text.length <= 12) {
                    (captured as MutableState<String>).value = text
                }
            }
            else -> {
                val vm = captured as GomoViewModel
                val text = p1 as String
                // The light haptic tap always fires before select is called with the text.
                Haptics.tapLight()
                vm.select(text)
            }
        }
    }
}
