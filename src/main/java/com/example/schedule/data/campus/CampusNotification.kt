/*
 * Immutable notification record; its kind comes from CampusNotifyType, and read is a plain flag.
 */
package com.example.schedule.data.campus

data class CampusNotification(
    val id: String,
    val type: CampusNotifyType,
    val postId: String,
    val actor: String,
    val snippet: String,
    val createdAt: Long,
    val read: Boolean,
)
