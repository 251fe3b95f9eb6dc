/*
 * Holds two composable lambdas that draw nothing, each created once, for top bar slots that should
 * stay empty.
 */
package com.example.schedule.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsGlassTopBarKt {

    // Slot content that renders nothing.
    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    // Second slot content that renders nothing.
    @JvmField
    val emptyExtraContent: @Composable () -> Unit = {}
}
