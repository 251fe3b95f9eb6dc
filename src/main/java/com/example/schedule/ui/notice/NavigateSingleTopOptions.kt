/*
 * Shared navigation options block that only sets launchSingleTop to true.
 */
package com.example.schedule.ui.notice

import androidx.navigation.NavOptionsBuilder

object NavigateSingleTopOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
