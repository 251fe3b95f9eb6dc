/*
 * Shows the mode list for the current hub mode and routes each tapped tag to an action.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.navigation.TwRoutes
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.ModeListItem(
    viewModel: TwViewModel,
    navController: NavController,
    state: State<TwHubUi>
) {
    ModeList(state.value.mode, { tag ->
        when (tag) {
            3 -> navController.navigate(TwRoutes.SETTINGS)
            2 -> viewModel.restartTest(0)
            0, 1 -> viewModel.restartTest(tag)
        }
    })
}
