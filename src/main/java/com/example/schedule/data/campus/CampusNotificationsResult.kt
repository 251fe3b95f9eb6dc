/*
 * The inbox as the server returns it: the notifications and the server's count of unread ones.
 */
package com.example.schedule.data.campus

data class CampusNotificationsResult(
    val items: List<CampusNotification>,
    val unreadCount: Int,
)
