/*
 * Wraps the home quote bar as a lazy-list item. Its modifiers come from the drag controller, the
 * item-placement animation and a staggered entrance, all keyed by itemKey and index.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.example.schedule.ui.components.staggeredAppear

/**
 * animateItemPlacement is an experimental LazyItemScope extension, which is why the lambda has
 * that receiver and the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun HomeCardItemLambda(
    dragController: HomeCardDragController,
    itemKey: String,
    index: Int,
    uiState: State<HomeUiState>,
    pendingAction: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = dragController.modifierFor(itemKey)
            .animateItemPlacement(dragController.animationSpecFor(itemKey))
            .staggeredAppear(index, itemKey),
        contentAlignment = Alignment.TopStart,
    ) {
        // Reads the quote text and font from uiState on each composition. The callback only sets
        // pendingAction to true and never resets it here.
        QuoteBar(
            uiState.value.quoteText,
            uiState.value.quoteFont,
            { pendingAction.value = true },
        )
    }
}
