/*
 * Turns a horizontal drag into at most one swipe callback by summing its distance and checking it
 * against 60 dp when the finger lifts.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

suspend fun PointerInputScope.wordCardDrag(
    onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit
) {
    var total = 0f
    detectHorizontalDragGestures(
        onDragStart = { total = 0f },
        onHorizontalDrag = { _, dx -> total += dx },
        onDragEnd = {
            // Threshold is density-dependent, so it is measured in the pointer scope
            when {
                // At density 2 the threshold is 120 px, so a total of -150 swipes left and
                // anything from -120 to 120 does nothing.
                total < -60.dp.toPx() -> onSwipeLeft()
                total > 60.dp.toPx() -> onSwipeRight()
            }
        }
    )
}
