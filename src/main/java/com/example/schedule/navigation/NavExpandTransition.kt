/*
 * Builds the enter or exit animation, chosen by kind, for navigation involving the expanded
 * element that ExpandHost tracks. The detail check here looks at the initial route, not the
 * target. The exit branch uses ExpandHost.bounds and the packed screen size to shrink the
 * outgoing screen and shift it onto the element. Without bounds or a positive size, it falls back
 * to horizontal slides, the tab style, or a short fade.
 */
package com.example.schedule.navigation

import android.content.res.Resources
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import com.example.schedule.ui.components.ExpandHost

// Enter transition for kind 0, exit transition for any other kind.
internal class NavExpandTransition(
    private val hasParent: Boolean,
    private val isBack: Boolean,
    private val style: NavTransStyle,
    private val kind: Int
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        when (kind) {
            0 -> {
                val isExpandedRoute = animatedContentScope.targetState.destination.route == ExpandHost.label
                val easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
                // True when the route is not one of the tabs (also when there are no tabs).
                val isDetailRoute = tabItems.none { it.screen.route == animatedContentScope.initialState.destination.route }
                return when {
                    // When the target is the expanded route and bounds are recorded, the entering
                    // screen has no animation of its own.
                    isExpandedRoute && ExpandHost.bounds != null -> EnterTransition.None
                    // Slides in from a fifth of the width to the left, for example from -216 px to
                    // 0 on a 1080-px screen, over 350 ms.
                    isDetailRoute -> slideInHorizontally(
                        tween(350, easing = easing)
                    ) { fullWidth -> -fullWidth / 5 }
                    // Tab moves here pass -1 to tabSlideDirection and true to enterTransition.
                    !hasParent && !isBack -> enterTransition(
                        style,
                        tabSlideDirection(animatedContentScope, -1),
                        true
                    )
                    else -> fadeIn(tween(90))
                }
            }
            else -> {
                // Null bounds turn off the shrink case below.
                val maxCornerBounds = ExpandHost.bounds
                val screenSize = Resources.getSystem().displayMetrics.let { (it.widthPixels.toLong() shl 32) or it.heightPixels.toLong() }
                val isExpandedRoute = animatedContentScope.targetState.destination.route == ExpandHost.label
                val easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
                // True when the route is not one of the tabs (also when there are no tabs).
                val isDetailRoute = tabItems.none { it.screen.route == animatedContentScope.initialState.destination.route }
                // Width is packed in the high 32 bits, height in the low 32 bits.
                val screenWidth = (screenSize shr 32).toInt()
                // Example: a size packed as (1080 shl 32) or 2400 gives 1080 from the shift and
                // 2400 from the low-32-bit mask.
                val screenHeight = (4294967295 and screenSize).toInt()
                return when {
                    // Positive sizes keep the divisions off zero. The scale comes from width alone
                    // and is clamped to 0.1..1.0, so a 270-px element on a 1080-px screen gives
                    // 0.25.
                    maxCornerBounds != null && isExpandedRoute && screenWidth > 0 && screenHeight > 0 -> {
                        // Shrink the screen back into the bounds of the expanded element.
                        val widthScale = (maxCornerBounds.width / screenWidth).coerceIn(0.1f, 1.0f)
                        // The offsets move the screen's centre onto the element's centre, for
                        // example an element centre x of 300 on a 1080-px screen gives 300 - 540 =
                        // -240.
                        val translationX = (maxCornerBounds.center.x - screenWidth / 2f).toInt()
                        // The same applies vertically, for example a centre y of 600 with height
                        // 2400 gives -600.
                        val translationY = (maxCornerBounds.center.y - screenHeight / 2f).toInt()
                        val expandEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

                        // Scale and slide run together for 300 ms. The fade starts at 150 ms and
                        // ends at 280 ms, so the content stays visible for most of the shrink.
                        fadeOut(tween(130, delayMillis = 150)) +
                            scaleOut(
                                tween(300, easing = expandEasing),
                                targetScale = widthScale
                            ) +
                            slideOut(
                                tween(300, easing = expandEasing)
                            ) { IntOffset(translationX, translationY) }
                    }
                    // Slides the whole width out to the right over 350 ms.
                    isDetailRoute -> slideOutHorizontally(
                        tween(350, easing = easing)
                    ) { fullWidth -> fullWidth }
                    !hasParent && !isBack -> exitTransition(
                        style,
                        tabSlideDirection(animatedContentScope, -1)
                    )
                    else -> fadeOut(tween(70))
                }
            }
        }
    }
}
