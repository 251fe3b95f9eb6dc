/*
 * Calls NavBarAutoHide.clearAutoHideDismissed once when this effect enters composition; a
 * recomposition does not run it again.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.example.schedule.navigation.NavBarAutoHide

@Composable
internal fun DeptNoticeAutoHideEffect() {
	LaunchedEffect(Unit) {
		NavBarAutoHide.clearAutoHideDismissed()
	}
}
