/*
 * Immutable user row; equality compares every field, including lastSeen and online.
 */
package com.example.schedule.data.campus

data class CampusUserRow(
    val studentId: String,
    val name: String,
    val appVersion: String,
    val firstSeen: Long,
    val lastSeen: Long,
    val online: Boolean,
)
