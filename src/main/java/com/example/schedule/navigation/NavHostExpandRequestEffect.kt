/*
 * For a pending expand request, records the current route as the expand label only if none is set
 * yet. It also resets the open flag, so the hide effect waits until the route has changed at least
 * once.
 */
package com.example.schedule.navigation

import com.example.schedule.ui.components.ExpandHost
import com.example.schedule.ui.components.ExpandRequest

internal class NavHostExpandRequestEffect(
    private val expandRequest: ExpandRequest?,
    private val route: String,
    private val isExpandedOpenRoute: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (expandRequest != null) {
            if (ExpandHost.label == null) {
                ExpandHost.label = route
            }
            isExpandedOpenRoute.value = false
        }
    }
}
