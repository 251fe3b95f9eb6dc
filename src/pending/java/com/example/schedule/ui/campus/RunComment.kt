/*
 * Adds a comment to a post, taking the author name and avatar from the given identity.
 */
package com.example.schedule.ui.campus

/**
 * 发表一条评论。
 */
suspend fun CampusViewModel.runComment(
    postId: String,
    id: CampusIdentity,
    text: String,
    pictures: List<String>,
) {
    repository.addComment(postId, id.name, id.avatar, text, null, pictures)
}
