/*
 * Navigates to each non-null route with single-top. It then sets
 * pendingRoute back to null so the route is handled once; null values are ignored.
 */
package com.example.schedule.navigation

import com.example.schedule.ui.MainViewModel

internal class NavRouteCollector(
    private val navController: androidx.navigation.NavHostController,
    private val viewModel: MainViewModel,
) : kotlinx.coroutines.flow.FlowCollector<String?> {
    override suspend fun emit(route: String?) {
        route?.let {
            navController.navigate(it) { launchSingleTop = true }
            viewModel.pendingRoute.value = null
        }
    }
}
