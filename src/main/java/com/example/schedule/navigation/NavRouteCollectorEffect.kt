/*
 * Collects the view model's pendingRoute until the calling coroutine is cancelled, handing each
 * value to NavRouteCollector.
 */
package com.example.schedule.navigation

import com.example.schedule.ui.MainViewModel

internal class NavRouteCollectorEffect(
    private val viewModel: MainViewModel,
    private val navController: androidx.navigation.NavHostController,
) {
    suspend operator fun invoke() {
        viewModel.pendingRoute.collect(NavRouteCollector(navController, viewModel))
    }
}
