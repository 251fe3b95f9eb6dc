/*
 * Item content of the stats detail list: passes its LazyListScope receiver, along with the
 * controller, state and colour, to addStatsItems.
 */
package com.example.schedule.ui.stats

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/** Item content of the stats detail list. */
internal fun statsDetailContent(
    navController: NavController,
    state: MutableState<Boolean>,
    color: Color
): LazyListScope.() -> Unit = {
    addStatsItems(navController, state, color, this)
}
