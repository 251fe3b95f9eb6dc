/*
 * Renders the date banner as a lazy-list item, wiring its back action to the gotoToday callback
 * from actions.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnMagazineBodyItem1(uiState: HomeUiState, actions: HomeStyleActions) {
    DawnDateBanner(uiState, actions.onGotoToday)
}
