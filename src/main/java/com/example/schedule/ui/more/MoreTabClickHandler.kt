/*
 * Builds the click callback for tabs on the More screen. It plays a light haptic and replaces the
 * route's {mode}, {tab} and {roomId} placeholders with defaults. If the tab's layout is attached,
 * it publishes an expand request to the shared ExpandHost state and defers navigation. Otherwise
 * it marks MoreFlow.expandedState and navigates at once.
 */
package com.example.schedule.ui.more

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavController
import com.example.schedule.navigation.TabItem
import com.example.schedule.ui.components.ExpandHost
import com.example.schedule.ui.components.ExpandRequest
import com.example.schedule.util.Haptics

// Expands the tapped tab from its on-screen bounds when they are known,
// otherwise navigates to the tab's route directly.
internal fun moreTabClickHandler(navController: NavController): (TabItem, LayoutCoordinates?) -> Unit =
    { tab, coordinates ->
        Haptics.tapLight()
        val route = tab.screen.route
            .replace("{mode}", "0")
            .replace("{tab}", "0")
            .replace("{roomId}", "")
        if (coordinates != null && coordinates.isAttached) {
            // Window coordinates make the rect independent of parent layouts, so a tab at window
            // (16, 200) sized 100x48 gives the bounds 16, 200, 116, 248.
            val origin = coordinates.localToWindow(Offset.Zero)
            val rect = Rect(
                origin.x,
                origin.y,
                origin.x + coordinates.size.width,
                origin.y + coordinates.size.height
            )
            val color = tabColor(tab)
            // Navigation is wrapped here rather than run, so it happens only when the request's
            // consumer invokes it.
            val onExpanded = { navController.navigate(route) }
            // The expanding flag and origin are set before the request is published.
            ExpandHost.visible.value = true
            ExpandHost.bounds = rect
            ExpandHost.request.value = ExpandRequest(rect, color, onExpanded)
        } else {
            // Only the direct-navigation path sets this flag.
            MoreFlow.expandedState.value = true
            navController.navigate(route)
        }
    }
