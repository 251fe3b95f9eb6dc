/*
 * Renders MemoScreen with the nav controller inside NavBlurFx, which the animated flag turns on or
 * off.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.schedule.ui.memo.MemoScreen

@Composable
fun MemoRouteContent(
    animated: Boolean,
    navController: NavHostController
) {
    NavBlurFx(animated) {
        MemoScreen(navController)
    }
}
