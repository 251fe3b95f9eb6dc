/*
 * The candy nav bar's animated icons: which drawing a tab gets (CandyIcon, in the order of
 * drawCandyNavIcon's branches), the clock that tells each part of a drawing how far its animation
 * has run, and the entry points that draw an icon into a DrawScope.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.Easing
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale

/** 糖果底栏图标；顺序与 drawCandyNavIcon 的分支一一对应。 */
enum class CandyIcon {
    TODAY, SCHED, WORD, ANN, SHIELD, MORE, SET, STAT, INK, CAL, CIRCLE, MSG, GOMOKU, NUSV, LAMP, MEDAL, MEMO
}

/**
 * Elapsed time of an icon's animation. [seconds] counts from the tab's last selection; a clock that
 * is not [animated] draws every part at its end state, and only a [looping] clock runs the repeating
 * pulses.
 */
class CandyClock(val seconds: Float, val animated: Boolean, val looping: Boolean) {
    private val millis: Float get() = seconds * 1000f

    /** Progress of the window [startMs, startMs + durationMs], eased; 1 when not animated. */
    fun easedProgress(startMs: Float, durationMs: Float, easing: Easing): Float {
        if (!animated) return 1f
        val t = ((millis - startMs) / durationMs).coerceIn(0f, 1f)
        return easing.transform(t)
    }

    /** Phase (0 until 1) of a loop of [periodMs] that starts at [startMs], or -1 before it starts. */
    fun cyclePhase(periodMs: Float, startMs: Float): Float {
        if (!animated || !looping || millis < startMs) return -1f
        return ((millis - startMs) % periodMs) / periodMs
    }

    companion object {
        /** The resting icon. */
        val EMPTY = CandyClock(0f, false, false)
    }
}

/** Draws [icon] on its 24-unit grid into the scope as it stands. */
fun drawIcon(scope: DrawScope, clock: CandyClock, colors: CandyColors, icon: CandyIcon) {
    scope.drawCandyNavIcon(clock, colors, icon)
}

/** Draws [icon] scaled from its 24-unit grid to the scope's width. */
fun DrawScope.drawCandyIcon(icon: CandyIcon, colors: CandyColors, clock: CandyClock) {
    val factor = size.width / 24f
    scale(factor, factor, pivot = Offset.Zero) { drawIcon(this, clock, colors, icon) }
}
