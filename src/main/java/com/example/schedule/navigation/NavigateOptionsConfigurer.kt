/*
 * Serves as one of two receiver lambdas, chosen by kind. Kinds 0 and 1 read two states and push
 * their current values into a GraphicsLayerScope's translationY, alpha and scaleY. Any other kind configures a
 * NavOptionsBuilder for navigating the given NavHostController to the route held in argument.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * kind 0、1：graphicsLayer 块，按两个状态设置图层属性；其余：navigate 的选项 lambda，
 * 弹回导航图起点、单顶启动，目标不是 "more" 时恢复状态。
 */
class NavigateOptionsConfigurer(
    val subject: Any?,
    val kind: Int,
    val argument: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val dpState = subject as State<Dp>
                val floatState = argument as State<Float>
                val scope = receiver as GraphicsLayerScope
                // GraphicsLayerScope is a Density, so the Dp state is converted to pixels with the
                // layer's own density before being passed to f.
                scope.translationY = with(scope) { dpState.value.toPx() }
                scope.alpha = floatState.value
            }
            1 -> {
                val firstState = subject as State<Float>
                val secondState = argument as State<Float>
                val scope = receiver as GraphicsLayerScope
                scope.translationY = firstState.value
                scope.scaleY = secondState.value
            }
            else -> {
                val controller = subject as NavHostController
                val route = argument as String?
                val navOptions = receiver as NavOptionsBuilder
                // Popping up to the graph's start destination keeps repeated tab switches from
                // stacking destinations on the back stack.
                navOptions.popUpTo(controller.graph.findStartDestination().id, { NavArgumentConfigurer(0)(this) })
                navOptions.launchSingleTop = true
                // A null route also restores state. Only the exact route "more" is always opened
                // without its saved state.
                navOptions.restoreState = route != "more"
            }
        }
    }
}
