package com.example.schedule.ui.theme

/**
 * 时空输入：小时、天气，以及 grad、sat 两个浮点度量。
 */
data class SpaceTimeInput(
    val hour: Int,
    val weather: Int,
    val grad: Float,
    val sat: Float,
)
