/*
 * Fetches the user list for userId and writes it to reportTarget, replacing any earlier value.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.loadUserList(userId: String) {
    reportTarget.value = repository.fetchUserList(userId)
}
