/*
 * Packs three unrelated callbacks into one Function1 class, choosing the behaviour by kind and
 * casting captured and arg to whatever that branch expects.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Ref

/** Shared callback of the notice screens; [kind] selects what is done with [captured]. */
class NoticeLambda(val kind: Int, val captured: Any) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // Any kind other than 0 or 1 takes the last branch, which needs a (Float) -> Unit as
        // captured and a LayoutCoordinates as arg, and a wrong type fails with ClassCastException.
        when (kind) {
            // Resets the captured offset.
            0 -> (captured as Ref.FloatRef).element = 0f
            // Top-level navigation: pop to the start destination, keep one copy, restore its state.
            1 -> (arg as NavOptionsBuilder).apply {
                popUpTo((captured as NavController).graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            // Reports the measured height.
            else -> (captured as (Float) -> Unit)((arg as LayoutCoordinates).size.height.toFloat())
        }
    }
}
