/*
 * Marks the first press of each gesture as consumed, so handlers that honor consumption ignore
 * taps here.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes the first pointer down of every gesture in this area.
internal suspend fun PointerInputScope.blockTapsInBand() {
    awaitEachGesture {
        // Passing false also catches presses already consumed below.
        awaitFirstDown(requireUnconsumed = false).consume()
    }
}
