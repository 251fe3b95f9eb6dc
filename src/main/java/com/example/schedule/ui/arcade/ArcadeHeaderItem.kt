/*
 * Header card in the arcade list that opens the console screen when tapped.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.example.schedule.navigation.Routes
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

// ── Header: entry to the ROM emulator ─────────────────────

@Composable
internal fun LazyItemScope.ArcadeHeaderItem(
    navController: NavController,
    skinSpec: SkinSpec,
) {
    // launchSingleTop stops repeated taps from pushing the console screen more than once onto the
    // back stack.
    GlassCard(onClick = { navController.navigate(Routes.GAME_CONSOLE) { launchSingleTop = true } }) {
        ArcadeHeaderContent(skinSpec)
    }
}
