/*
 * When a swipe ends, moves one tab left or right if the stored drag passed 90dp.
 */
package com.example.schedule.navigation

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

internal class SwipeNavigationAction(
    private val pointerScope: PointerInputScope,
    private val tabs: List<TabItem>,
    private val selectedRoute: String,
    private val dragOffset: kotlin.jvm.internal.Ref.FloatRef,
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        val threshold = pointerScope.run { 90.dp.toPx() }
        var target = findTab(selectedRoute, tabs)
        when {
            // A left drag opens the next tab and a right drag the previous one, never past either
            // end. At density 2, -200px at index 1 of four tabs opens index 2, and drags under
            // 180px do nothing.
            dragOffset.element <= -threshold && target < tabs.lastIndex ->
                navController.navigateToTab(tabs, ++target)

            dragOffset.element >= threshold && target > 0 ->
                navController.navigateToTab(tabs, --target)
        }
    }
}
