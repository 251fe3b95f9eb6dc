/*
 * Two-argument callback chosen by mode. Mode 0 handles a drag: it consumes the pointer change and
 * sends the change's position, not the supplied offset, to handleHueRingTouch. Other modes save a
 * solid hue and tone by ordinal, switch the skin to SOLID, then clear openState.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone

internal class BreathingRestarter(
    private val mode: Int,
    private val payload: Any?,
    private val openState: MutableState<Boolean>,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val onChanged = payload as (Any?) -> Any?
                val change = p1 as PointerInputChange
                val _offset = p2 as Offset
                // Marks the change consumed before handling, so other pointer handlers see it as
                // already used.
                change.consume()
                handleHueRingTouch(
                    onChanged,
                    openState,
                    change.position,
                )
            }
            else -> {
                val vm = payload as SettingsViewModel
                val hue = p1 as SolidHue
                val tone = p2 as SolidTone
                // Only ordinals are passed, so reordering SolidHue or SolidTone constants changes
                // which colour a stored pair selects.
                vm.setSolidPalette(hue.ordinal, tone.ordinal)
                vm.setScheduleSkin(ScheduleSkin.SOLID.ordinal)
                openState.value = false
            }
        }
    }
}
