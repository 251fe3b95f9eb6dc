/*
 * Stores a picked value in valueState, using kind to decide which type to cast to and whether to
 * adjust the value first.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.example.schedule.ui.theme.CustomPaletteInput
import com.example.schedule.ui.theme.SolidHue
import kotlin.math.abs

/** Generic state setter; [kind] selects the value type and any adjustment before it is stored. */
class SettingsValueSetter(
    private val kind: Int,
    private val valueState: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                // Text longer than 120 characters is ignored, and the previous value is kept.
                if (text.length <= 120) valueState.value = text
            }
            1 -> { val input = p1 as CustomPaletteInput; valueState.value = input }
            2 -> valueState.value = p1 as Float
            3 -> valueState.value = p1 as String
            4 -> valueState.value = p1 as String
            5 -> valueState.value = p1 as String
            6 -> valueState.value = p1 as Float
            7 -> valueState.value = p1 as Float
            8 -> valueState.value = p1 as Float
            9 -> valueState.value = p1 as Float
            10 -> valueState.value = p1 as Float
            11 -> valueState.value = p1 as Float
            12 -> valueState.value = p1 as String
            13 -> {
                // Snap to the preset hue with the smallest angular distance
                val hue = p1 as Float
                val nearest = SolidHue.entries.minByOrNull { s ->
                    val d = ((hue - s.hue) + 540.0) % 360.0 - 180.0
                    abs(d)
                }
                // SLATE is used only when SolidHue has no entries, because minByOrNull returns
                // null only for an empty collection.
                valueState.value = nearest ?: SolidHue.SLATE
            }
            // Only the measured width is kept, converted to Float; the height of the IntSize is
            // discarded.
            14 -> valueState.value = (p1 as IntSize).width.toFloat()
            else -> valueState.value = (p1 as IntSize).width.toFloat()
        }
    }
}
