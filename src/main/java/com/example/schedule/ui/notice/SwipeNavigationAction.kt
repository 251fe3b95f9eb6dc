/*
 * Turns a swipe offset that passes a threshold in either direction into previous or next
 * navigation, with a light haptic tap.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.State
import com.example.schedule.util.Haptics
import kotlin.jvm.internal.Ref

class SwipeNavigationAction(
    private val offset: Ref.FloatRef,
    private val threshold: Float,
    private val onPrev: State<() -> Unit>,
    private val onNext: State<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        val current = offset.element
        // With threshold 80, -90 calls onPrev and 90 calls onNext, while -79 to 79 does nothing.
        if (current <= -threshold) {
            Haptics.tapLight()
            // Read through State, so the latest lambda runs.
            onPrev.value()
        } else if (current >= threshold) {
            Haptics.tapLight()
            onNext.value()
        }
    }

}
