/*
 * Holds one subject's statistics with its palette index, hue and range label.
 */
package com.example.schedule.ui.stats

import com.example.schedule.util.SubjectStat

data class StatsDetailUiState(
    val subject: SubjectStat?,
    val colorIndex: Int,
    val hue: Double,
    val rangeLabel: String,
)
