/*
 * Treats each non-null message as a route and navigates there with single-top. It then sets
 * pendingRoute back to null so the message is handled once; null values are ignored.
 */
package com.example.schedule.navigation

import com.example.schedule.ui.MainViewModel

internal class NavRouteCollector(
    private val navController: androidx.navigation.NavHostController,
    private val viewModel: MainViewModel,
) : kotlinx.coroutines.flow.FlowCollector<String?> {
    override suspend fun emit(message: String?) {
        message?.let {
            navController.navigate(it) { launchSingleTop = true }
            viewModel.pendingRoute.value = null
        }
    }
}
