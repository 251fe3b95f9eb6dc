/*
 * Holds tunable frosted-glass bar settings; the default radius, 33 dp, is half the 66 dp height.
 */
package com.example.schedule.navigation

data class CandyGlassStyle(
    val blurDp: Float = 16f,
    val fillAlpha: Float = 0.60f,
    val refractionHeightDp: Float = 14f,
    val refractionAmountDp: Float = 10f,
    val pillStrength: Float = 1f,
    val motionScale: Float = 1f,
    val barHeightDp: Float = 66f,
    val radiusDp: Float = 33f,
)
