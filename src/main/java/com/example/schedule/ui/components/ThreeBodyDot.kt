/*
 * One dot of the three-body loader, in the loader's 35-unit design space: its x position, its
 * base y, the angle its pulse path is turned by, where its pulse starts in the shared cycle, and
 * whether it sits on the lower (dual-side) rank.
 */
package com.example.schedule.ui.components

/** 三体加载动画的一个点。 */
data class ThreeBodyDot(
    val centerX: Float,
    val baseY: Float,
    val rotation: Float,
    val phaseOffset: Float,
    val dualSide: Boolean,
)
