/*
 * Whatever kind is set, it casts the argument to LayoutCoordinates, passes its bounds in the root
 * to callback, ignores the callback's result and returns Unit.
 */
package com.example.schedule.navigation

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

// Reports a positioned layout's bounds to the callback.
class NavBoundsReporter(
    val kind: Int, val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                callback(coordinates.boundsInRoot())
            }

            else -> {
                val coordinates = p1 as LayoutCoordinates
                callback(coordinates.boundsInRoot())
            }
        }
        return Unit
    }
}
