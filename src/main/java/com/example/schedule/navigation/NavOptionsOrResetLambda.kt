/*
 * Groups two callbacks under one class. Kind 0 sets navigation options against the host
 * controller's graph, and any other kind clears a shared float reference when a tap arrives.
 */
package com.example.schedule.navigation

import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Ref

// Shared invoke class for two lambdas, selected by [kind].
internal class NavOptionsOrResetLambda(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // The start destination is read from the controller's current graph each time the call
            // runs, so a graph change moves the pop target.
            val nav = target as NavHostController
            val options = p1 as NavOptionsBuilder
            // Pop back to the graph's start destination before navigating.
            options.popUpTo(nav.graph.findStartDestination().id) { saveState = true }
            options.launchSingleTop = true
            Unit
        }
        else -> {
            val lastTouchX = target as Ref.FloatRef
            val tapX = p1 as Offset
            // Sets the shared x back to 0f on every call, so later readers of the ref see a
            // cleared value.
            lastTouchX.element = 0f
            Unit
        }
    }
}
