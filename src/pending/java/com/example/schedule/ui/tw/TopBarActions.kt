/*
 * Adds a statistics icon and a settings icon to the top bar. Each button opens a
 * TwNavigationAction with its own code (1 and 2). The actions are remembered per NavController, so
 * they keep their identity across recompositions.
 */
package com.example.schedule.ui.tw

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
internal fun TopBarActions(navController: NavController) {
    iconButton(Icons.Rounded.BarChart, "学习统计", onClick = remember(navController) { TwNavigationAction(navController, 1) })
    iconButton(Icons.Rounded.Settings, "单词设置", onClick = remember(navController) { TwNavigationAction(navController, 2) })
}
