/*
 * Adds a comment to a post through the repository, passing the author's name and avatar separately
 * and parentId exactly as given.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.replyComment(postId: String, author: CampusIdentity, content: String, parentId: String?, attachments: List<String>) {
        repository.addComment(postId = postId, authorName = author.name, authorAvatar = author.avatar, content = content, parentId = parentId, attachments = attachments)
    }
