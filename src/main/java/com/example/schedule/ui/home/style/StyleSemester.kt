/*
 * Holds immutable semester figures for home style cards; title is only a constructor parameter,
 * never a stored property.
 */
package com.example.schedule.ui.home.style

import java.time.LocalDate

internal class StyleSemester(
    val progress: Float,
    title: String?,
    val totalDays: Int,
    val daysPassed: Int,
    val daysRemaining: Int,
    val cheer: String,
    val startDate: LocalDate,
    val endDate: LocalDate?,
)
