/*
 * Immutable report entry, compared by value across all three fields.
 */
package com.example.schedule.data.campus

data class CampusReportItem(
    val reporter: String,
    val reason: String,
    val createdAt: Long,
)
