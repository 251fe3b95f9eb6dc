/*
 * Fetches favorites into comments, with liked set to true only while the fetch runs.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.loadFavorites() {
    liked.value = true
    comments.value = repository.fetchFavorites()
    liked.value = false
}
