/*
 * Marks nav-bar auto-hide as dismissed when the receiver flag or filterActive is true, writing
 * only if it is not already set. Otherwise it clears the dismissal.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState
import com.example.schedule.navigation.NavBarAutoHide

private suspend fun MutableState<Boolean>.updateAutoHide(filterActive: MutableState<Boolean>) {
    if (value || filterActive.value) {
        if (!NavBarAutoHide.getAutoHideDismissed()) {
            NavBarAutoHide.setAutoHideDismissed(true)
        }
    } else {
        NavBarAutoHide.clearAutoHideDismissed()
    }
}
