/*
 * One crash record for the admin page: its list row and the full stack trace.
 */
package com.example.schedule.data.campus

data class CampusCrashDetail(
    val row: CampusCrashRow,
    val trace: String,
)
