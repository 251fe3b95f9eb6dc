/*
 * Renders the home clock as a draggable, animated lazy-list item, choosing the clock style from
 * uiState.clockSkin.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.LocalSkin
import com.example.schedule.ui.theme.ScheduleSkin

/**
 * Chains the drag controller's modifier for itemKey, then placement animation using that
 * controller's spec for the same key, then the staggered entrance by index.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun HomeClockDockLambda(
    dragController: HomeCardDragController,
    itemKey: String,
    index: Int,
    uiState: State<HomeUiState>,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = dragController.modifierFor(itemKey)
            .animateItemPlacement(dragController.animationSpecFor(itemKey))
            .staggeredAppear(index, itemKey),
        contentAlignment = Alignment.TopStart,
    ) {
        val skin = LocalSkin.current
        // Values 1 through 5 pick a fixed clock whatever the skin is. Any other number, such as 0,
        // falls to the skin-based branch. There, CREAM and GLASS map to their matching clocks and
        // every other skin gets the frosted clock.
        when (uiState.value.clockSkin) {
            1 -> HomeClockCream(Modifier.fillMaxWidth())
            2 -> GlassClockDock(Modifier.fillMaxWidth())
            3 -> HomeClockRing(Modifier.fillMaxWidth())
            4 -> HomeClockDotMatrix(Modifier.fillMaxWidth())
            5 -> HomeClockMoonPhase(Modifier.fillMaxWidth())
            // Any other value follows the current app skin
            else -> when (skin) {
                ScheduleSkin.CREAM -> HomeClockCream(Modifier.fillMaxWidth())
                ScheduleSkin.GLASS -> GlassClockDock(Modifier.fillMaxWidth())
                else -> HomeClockFrosted(Modifier.fillMaxWidth())
            }
        }
    }
}
