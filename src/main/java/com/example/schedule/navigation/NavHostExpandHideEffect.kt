/*
 * Once the route differs from the expand label, this marks the open flag. Back on the label route
 * with the flag set, it waits 360 ms and then clears the active request, the label and the flag.
 */
package com.example.schedule.navigation

import com.example.schedule.ui.components.ExpandHost
import kotlinx.coroutines.delay

internal class NavHostExpandHideEffect(
    private val route: String,
    private val isExpandedOpenRoute: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val label = ExpandHost.label ?: return
                // Any route other than the label arms the later cleanup.
                if (route != label) {
            isExpandedOpenRoute.value = true
            return
        }
        if (!isExpandedOpenRoute.value) return
        delay(360)
        ExpandHost.request.value = null
        ExpandHost.label = null
        isExpandedOpenRoute.value = false
    }
}
