/*
 * Forwards postId to the repository's markRead without touching any view model state.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.markRead(postId: String) {
    repository.markRead(postId)
}
