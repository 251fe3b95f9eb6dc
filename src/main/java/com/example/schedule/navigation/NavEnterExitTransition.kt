/*
 * Picks the Compose navigation animation for a back-stack change, returning an EnterTransition
 * when kind is 0 and an ExitTransition otherwise. Both branches make the same checks in the same
 * order: first a skip test on visibleState and ExpandHost.visible, then whether the target route
 * matches any of tabItems, then the hasParent and isBack flags. The state values are read inside
 * invoke, so the result follows whatever they hold when the transition is requested.
 */
package com.example.schedule.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.example.schedule.ui.components.ExpandHost

// Enter transition for kind 0, exit transition for any other kind.
internal class NavEnterExitTransition(
    private val hasParent: Boolean,
    private val isBack: Boolean,
    private val style: NavTransStyle,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // The result is typed Any, and kind alone decides which transition type comes back.
        when (kind) {
            0 -> {
                val easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
                // True when the route is not one of the tabs (also when there are no tabs).
                val isDetailRoute = tabItems.none { it.screen.route == animatedContentScope.targetState.destination.route }
                // Either flag being true turns animation off. This test comes first, so it wins
                // even for detail routes.
                val shouldSkip = visibleState.value || ExpandHost.visible.value
                return when {
                    shouldSkip -> EnterTransition.None
                    // The incoming screen starts one full width to the right, for example at
                    // x=1080 on a 1080-px screen, and slides in over 350 ms.
                    isDetailRoute -> slideInHorizontally(
                        tween(350, easing = easing)
                    ) { fullWidth -> fullWidth }
                    // Only top-level forward moves use the styled tab animation, with direction
                    // argument 1 and false as the last argument.
                    !hasParent && !isBack -> enterTransition(
                        style,
                        tabSlideDirection(animatedContentScope, 1),
                        false
                    )
                    else -> fadeIn(tween(90))
                }
            }
            else -> {
                val easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
                // True when the route is not one of the tabs (also when there are no tabs).
                val isDetailRoute = tabItems.none { it.screen.route == animatedContentScope.targetState.destination.route }
                val shouldSkip = visibleState.value || ExpandHost.visible.value
                return when {
                    shouldSkip -> ExitTransition.None
                    // The outgoing screen moves only a fifth of its width to the left, for example
                    // to x=-216 on a 1080-px screen.
                    isDetailRoute -> slideOutHorizontally(
                        tween(350, easing = easing)
                    ) { fullWidth -> -fullWidth / 5 }
                    !hasParent && !isBack -> exitTransition(
                        style,
                        tabSlideDirection(animatedContentScope, 1)
                    )
                    else -> fadeOut(tween(70))
                }
            }
        }
    }
}
