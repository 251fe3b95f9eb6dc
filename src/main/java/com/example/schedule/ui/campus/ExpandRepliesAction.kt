/*
 * A no-argument callback that gives a light haptic tap, then sets the shared expanded flag to
 * true.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

internal class ExpandRepliesAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        expandedState.value = true
    }
}
