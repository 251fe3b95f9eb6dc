/*
 * Runs a wobble of 0 → 1 → −1 → 0 in three 55ms steps, about 165ms in all, but only when ui.shake
 * is positive. Snapping to 0 first makes an interrupted earlier wobble restart from rest.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeUi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

private suspend fun shakeCard(ui: TwPracticeUi, animatable: Animatable<Float, *>) {
    if (ui.shake <= 0) return
    animatable.snapTo(0f)
    animatable.animateTo(1f, tween(55))
    animatable.animateTo(-1f, tween(55))
    animatable.animateTo(0f, tween(55))
}
