/*
 * Renders SettingsScreen with the nav controller inside NavBlurFx, which the animated flag turns
 * on or off.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.settings.SettingsScreen

@Composable
fun SettingsRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        SettingsScreen(navController)
    }
}
