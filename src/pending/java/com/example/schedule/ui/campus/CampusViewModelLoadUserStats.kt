/*
 * Fetches stats for userId and writes them to searchAlias, replacing any earlier value.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.loadUserStats(userId: String) {
    searchAlias.value = repository.fetchUserStats(userId)
}
