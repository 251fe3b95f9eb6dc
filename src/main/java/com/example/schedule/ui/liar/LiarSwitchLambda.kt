/*
 * Single-argument callback whose body is chosen by caseIndex; each case casts the argument to the
 * type it expects, so a mismatched argument throws ClassCastException.
 */
package com.example.schedule.ui.liar

import androidx.compose.animation.core.KeyframesSpec
import androidx.navigation.NavOptionsBuilder

/**
 * Merged single-argument lambdas of the liar screens; [caseIndex] picks the body.
 */
class LiarSwitchLambda(private val caseIndex: Int) : (Any) -> Any? {
    override fun invoke(p: Any): Any? = when (caseIndex) {
        0 -> {
            val opts = p as NavOptionsBuilder
            opts.launchSingleTop = true
            Unit
        }
        1 -> {
            val spec = p as KeyframesSpec.KeyframesSpecConfig<Float>
            spec.durationMillis = 3200
            with(spec) {
                // The value starts and ends at 0.95f and dips to 0.55f at 1450 ms; every keyframe
                // time must stay within the 3200 ms duration.
                0.95f at 0
                0.75f at 420
                0.95f at 700
                0.55f at 1450
                0.92f at 1800
                0.85f at 2500
                0.95f at 3200
            }
            Unit
        }
        else -> (p as LiarLobbyRoom).roomId
    }
}
