/*
 * Passes scope, cursor and sortOrder unchanged to the repository and stores the result in
 * feedbackChoice.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.loadFeedbackList(scope: String, cursor: String, sortOrder: String) {
    feedbackChoice.value = repository.fetchFeedbackList(scope, cursor, sortOrder)
}
