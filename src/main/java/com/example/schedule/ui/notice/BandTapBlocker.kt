/*
 * Follows one pointer from its first down to its release and consumes the release if the pointer
 * never moved past touch slop, which swallows a plain tap while letting drags through.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * 按下后未越过触摸阈值便抬起时，消费抬起事件以拦截这次点击。
 */
internal suspend fun AwaitPointerEventScope.blockBandTap() {
    val down = awaitFirstDown(requireUnconsumed = false)
    // A down already consumed by another handler is left alone.
    if (down.isConsumed) return
    val origin = down.position
    var moved = false
    var up: PointerInputChange = down
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == down.id } ?: return
        // If another handler consumes the pointer while it is still pressed, tracking ends with
        // nothing consumed.
        if (change.isConsumed && change.pressed) return
        if ((change.position - origin).getDistance() > viewConfiguration.touchSlop) moved = true
        if (!change.pressed) {
            up = change
            break
        }
    }
    if (!moved) up.consume()
}
