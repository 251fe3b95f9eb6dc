/*
 * Places the hub menu in a lazy list item, passing the current hub UI snapshot and the navigation
 * controller straight through.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.HubMenuItem(
    state: State<TwHubUi>,
    navController: NavController
) {
    HubMenu(state.value, navController)
}
