/*
 * Hands the whole tab key list to the repository as the new navigation order.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavTabOrderBody(order: List<String>) {
    repository.setNavTabOrder(order)
}
