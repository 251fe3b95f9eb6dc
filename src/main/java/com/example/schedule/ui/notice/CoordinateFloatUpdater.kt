/*
 * Writes one measured value into a shared MutableFloatState, chosen by caseIndex. Case 0 stores a
 * layout's width, case 1 stores a float passed in directly, and any other case stores the layout's
 * height.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinateFloatUpdater(
    val floatState: MutableFloatState,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> invoke((o as LayoutCoordinates))
            1 -> invoke((o as Float))
            else -> invoke2((o as LayoutCoordinates))
        }
    }
    operator fun invoke(coords: LayoutCoordinates) {
        // size is an IntSize in pixels, so a width of 320 is stored as 320.0f.
        floatState.floatValue = coords.size.width.toFloat()
    }
    operator fun invoke(height: Float) {
        floatState.floatValue = height
    }
    private fun invoke2(c: LayoutCoordinates) {
        floatState.floatValue = c.size.height.toFloat()
    }
}
