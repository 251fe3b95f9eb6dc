/*
 * Immutable crash record that keeps an occurrences count alongside the message text.
 */
package com.example.schedule.data.campus

data class CampusCrashRow(
    val id: String,
    val studentId: String,
    val appVersion: String,
    val androidVer: String,
    val device: String,
    val message: String,
    val createdAt: Long,
    val occurrences: Int,
)
