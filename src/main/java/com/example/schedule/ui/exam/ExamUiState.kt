package com.example.schedule.ui.exam

/**
 * Holds two exam lists, upcoming and finished, each with countdowns.
 */
data class ExamUiState(
    val upcoming: List<ExamWithCountdown>,
    val finished: List<ExamWithCountdown>
)
