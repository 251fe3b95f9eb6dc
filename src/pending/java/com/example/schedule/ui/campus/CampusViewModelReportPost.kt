/*
 * Reports a post with a reason and passes the repository's CampusReportResult to onResult.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.reportPost(postId: String, reason: String, onResult: (CampusReportResult) -> Unit) {
        onResult(repository.reportPost(postId, reason))
    }
