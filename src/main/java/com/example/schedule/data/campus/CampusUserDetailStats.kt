/*
 * Activity totals of one user for the admin page.
 */
package com.example.schedule.data.campus

data class CampusUserDetailStats(
    val azaId: String,
    val nickname: String,
    val totalDays: Int,
    val postCount: Int,
    val commentCount: Int,
    val totalPv: Int,
    val muted: Boolean,
)
