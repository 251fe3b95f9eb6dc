/*
 * Forwards to the repository's markAllRead, and no view model state changes here.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.markAllRead() {
    repository.markAllRead()
}
