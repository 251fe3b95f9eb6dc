/*
 * Turns a horizontal drag on a pointer-input area into a switch to an adjacent route in the given
 * list. The drag distance is summed while the finger moves and judged only when the gesture ends;
 * the chosen direction is handed to switchToAdjacentRoute with the route list, current route and
 * controller.
 */
package com.example.schedule.navigation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref

internal suspend fun PointerInputScope.navSwipeGesture(
    enabled: Boolean,
    routes: List<String>,
    currentRoute: String?,
    navController: NavHostController
) {
    // When disabled it returns before installing a detector, so drags are neither tracked nor
    // consumed.
    if (!enabled) return
    // Horizontal distance dragged during the current gesture
    val totalDragX = Ref.FloatRef()

    detectHorizontalDragGestures(
        onDragStart = { totalDragX.element = 0f },
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            totalDragX.element += dragAmount
        },
        onDragEnd = {
            val threshold = size.width * 0.25f
            val direction = when {
                // The threshold is a quarter of the area width. On a 400 px wide area, a leftward
                // drag of 100 px or more gives 1, a rightward one gives -1, and anything shorter
                // gives 0, so no navigation happens.
                totalDragX.element <= -threshold -> 1
                totalDragX.element >= threshold -> -1
                else -> 0
            }
            if (direction != 0) {
                switchToAdjacentRoute(
                    direction = direction,
                    routes = routes,
                    currentRoute = currentRoute,
                    navController = navController
                )
            }
        }
    )
}
