/*
 * Shows the schedule card inside the shared drag, placement-animation and staggered-appear
 * modifiers of the home list. It reads uiState.value here and passes the snapshot to
 * HomeScheduleCard, so every state change recomposes this item.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.example.schedule.ui.components.staggeredAppear

/**
 * 首页 item 块7 —— 课程卡片。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.HomeScreenCardItem7(
    dragController: HomeCardDragController,
    cardKey: String,
    index: Int,
    uiState: State<HomeUiState>,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
        dragController.modifierFor(cardKey)
            .animateItemPlacement(dragController.animationSpecFor(cardKey))
            .staggeredAppear(index, cardKey),
    ) {
        SemesterProgressBar(uiState.value)
    }
}
