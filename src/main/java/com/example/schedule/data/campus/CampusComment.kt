/*
 * Immutable value holder for one comment; replyTo is its only nullable field.
 */
package com.example.schedule.data.campus

data class CampusComment(
    val id: String,
    val author: String,
    val content: String,
    val createdAt: Long,
    val avatarEmoji: String,
    val replyTo: String?,
    val images: List<String>,
)
