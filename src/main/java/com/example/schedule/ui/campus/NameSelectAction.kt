/*
 * A one-argument callback that gives a light haptic tap, then stores the given name in shared
 * state.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

internal class NameSelectAction(
    private val nameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        Haptics.tapLight()
        nameState.value = name
    }
}
