/*
 * Forwards a view of the given post to the repository's registerView.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.registerView(postId: String) {
        repository.registerView(postId)
    }
