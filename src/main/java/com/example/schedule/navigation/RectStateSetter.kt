/*
 * Stores a measurement callback's result in a shared MutableState. Kind 0 and 1 store the incoming
 * Rect as it is. Any other kind stores the root position of the LayoutCoordinates' origin instead.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 测量回调用的状态写入 lambda。kind 0、1：写入收到的 Rect；其余：写入布局原点换算后的 Offset。
 */
class RectStateSetter(
    val kind: Int,
    val state: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The cast drops the state's element type, so one class can feed both Rect states and
        // coordinate-derived states. The caller must pair each kind with a state of the matching
        // type.
        val target = state as MutableState<Any?>
        when (kind) {
            0, 1 -> {
                val rect = value as Rect
                target.value = rect
            }
            else -> {
                // A value of the wrong type for the kind fails here, or at the Rect cast, with a
                // ClassCastException.
                val coordinates = value as LayoutCoordinates
                target.value = coordinates.localToRoot(Offset.Zero)
            }
        }
    }
}
