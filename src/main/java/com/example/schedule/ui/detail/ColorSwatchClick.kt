/*
 * Swatch tap handler: plays a light haptic tap, then passes this swatch's color to onSelect.
 */
package com.example.schedule.ui.detail

import com.example.schedule.util.Haptics

internal class ColorSwatchClick(
    private val color: Long,
    private val onSelect: (Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        val selectedColor = color
        onSelect(selectedColor)
    }
}
