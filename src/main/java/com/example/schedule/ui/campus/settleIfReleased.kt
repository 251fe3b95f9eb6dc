/*
 * Lets the overscroll bounce settle back whenever the visible state is false.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.State
import com.example.schedule.ui.components.OverscrollBounceState

fun settleIfReleased(bounceState: OverscrollBounceState, visible: State<Boolean>) {
    if (!visible.value) bounceState.settle()
}
