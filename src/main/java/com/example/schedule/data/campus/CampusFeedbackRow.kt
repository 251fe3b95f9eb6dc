/*
 * Immutable feedback row whose fields are all non-null, so each must be supplied when it is built.
 */
package com.example.schedule.data.campus

data class CampusFeedbackRow(
    val id: String,
    val studentId: String,
    val nickname: String,
    val category: String,
    val content: String,
    val contact: String,
    val appVersion: String,
    val androidVer: String,
    val device: String,
    val createdAt: Long,
)
