/*
 * Pieces the home styles share: whether the today screen is the route on top (LocalHomeStyle,
 * provided by HomeScreen), and the one-shot count-up that semester figures animate with.
 */
package com.example.schedule.ui.home.style

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.example.schedule.ui.theme.LocalEfficiencyOptions

/** True while the home route is the one shown. */
val LocalHomeStyle = staticCompositionLocalOf { false }

/**
 * A fraction that runs from 0 to 1 once when the caller enters composition, so progress figures
 * count up; it starts at 1 when entrance animations are off.
 */
@Composable
fun rememberSemesterCountUp(): Float {
    val skip = LocalEfficiencyOptions.current.noEntranceAnims
    val fraction = remember { Animatable(if (skip) 1f else 0f) }
    LaunchedEffect(Unit) {
        if (fraction.value < 1f) fraction.animateTo(1f, tween(1_200, easing = FastOutSlowInEasing))
    }
    return fraction.value
}
