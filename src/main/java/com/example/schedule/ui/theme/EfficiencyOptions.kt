package com.example.schedule.ui.theme

/**
 * 效率减配项：每项 true = 关闭对应效果。
 * - [skipSplash]：跳过闪屏。
 * - [noEntranceAnims]：关闭进场动画。
 * - [noPressScale]：关闭按下缩放动画。
 * - [noBreathingAnims]：关闭呼吸等循环动画。
 * - [fastTransitions]：使用快速转场。
 */
data class EfficiencyOptions(
    val skipSplash: Boolean = false,
    val noEntranceAnims: Boolean = false,
    val noPressScale: Boolean = false,
    val noBreathingAnims: Boolean = false,
    val fastTransitions: Boolean = false,
)
