/*
 * Shows the countdown slot of the draggable home list. When the state's countdown is Active it
 * renders CountdownCard, and otherwise it renders a placeholder card. Both cards receive a toggle
 * over the caller-owned dialogState and a view-model action, each remembered so that recomposition
 * reuses the same instances.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.example.schedule.ui.components.staggeredAppear

/**
 * 首页 item 块8 —— 倒数日。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.HomeScreenCardItem8(
    dragController: HomeCardDragController,
    cardKey: String,
    index: Int,
    viewModel: HomeViewModel,
    uiState: State<HomeUiState>,
    dialogState: MutableState<Boolean>,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
        dragController.modifierFor(cardKey)
            .animateItemPlacement(dragController.animationSpecFor(cardKey))
            .staggeredAppear(index, cardKey),
    ) {
        val countdown = uiState.value.countdown
        // The is-check smart-casts countdown to Active for CountdownCard, and every other variant
        // goes to the placeholder. Each branch has its own remember call sites, so switching
        // branches creates new action instances.
        if (countdown is CountdownUiState.Active) {
            CountdownCard(
                countdown,
                remember { StateToggleAction(10, dialogState) },
                remember(viewModel) { HomeViewModelActions(viewModel, 2) },
            )
        } else {
            CountdownPlaceholderCard(
                countdown,
                remember { StateToggleAction(11, dialogState) },
                remember(viewModel) { HomeViewModelActions(viewModel, 3) },
            )
        }
    }
}
