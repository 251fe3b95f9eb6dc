/*
 * Reading uiState.value here makes the item recompose when hub state changes. The card gets the
 * whole state and a TwActionThunk with code 3, which is rebuilt only when the controller or state
 * object changes.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.TodayProgressItem(uiState: State<TwHubUi>, navController: NavController) {
    val state = uiState.value
    TodayProgressCard(state, remember(navController, uiState) { TwActionThunk(navController, uiState, 3) })
}
