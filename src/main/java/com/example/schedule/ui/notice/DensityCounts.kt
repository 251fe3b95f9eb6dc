/*
 * Holds three integer counts: school, latest and dept.
 */
package com.example.schedule.ui.notice

data class DensityCounts(
    val school: Int,
    val latest: Int,
    val dept: Int
)
