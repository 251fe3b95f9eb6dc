/*
 * Shows the wheel's values as tappable chips and scrolls the wheel to the tapped value. Each value
 * in items is one more than its wheel position.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.components.WheelController
import com.example.schedule.ui.components.wheelChips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun aheadTimeWheelContent(
    items: List<Int>,
    scope: CoroutineScope,
    controller: WheelController,
    s: IntArray
) {
    val labels = items.map { it.toString() }
    // s[0] holds the wheel position, so position 4 marks the chip whose value is 5. A value
    // missing from items gives -1.
    val selectedIndex = items.indexOf(s[0] + 1)
    wheelChips(
        labels = labels,
        selectedIndex = selectedIndex,
        onSelect = remember(scope, controller) {
            { index: Int ->
                scope.launch { scrollToIndex(controller, items, index) }
            }
        }
    )
}

private suspend fun scrollToIndex(controller: WheelController, items: List<Int>, index: Int) {
    val safeIndex = index
    // Passes 0 and the chip's value minus one, so a chip showing 5 scrolls to item 4.
    controller.scrollToItem(0, items[safeIndex] - 1)
}
