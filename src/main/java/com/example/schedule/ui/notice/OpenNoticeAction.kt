/*
 * Opens the detail screen for one indexed notice: a light haptic tap, then navigation to a route
 * built from the entry's url and source label.
 */
package com.example.schedule.ui.notice

import androidx.navigation.NavController
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.navigation.Screen
import com.example.schedule.util.Haptics

class OpenNoticeAction(
    private val navController: NavController,
    private val entry: NoticeIndexEntity,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        val route = Screen.noticeDetailRoute(entry.url, entry.sourceLabel)
        navController.navigate(route, NavigateSingleTopOptions)
    }
}
