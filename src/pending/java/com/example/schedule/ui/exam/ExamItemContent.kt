/*
 * Draws one lazy-list exam row by casting the indexed entry to ExamWithCountdown and rendering an
 * ExamCard.
 */
package com.example.schedule.ui.exam

import androidx.compose.runtime.remember

internal class ExamItemContent(
    private val exams: List<Any>,
    private val viewModel: ExamViewModel
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val item = exams[index] as ExamWithCountdown
        // Keyed on viewModel and item, so one ExamItemAction is reused until either changes.
        ExamCard(item = item, actions = remember(viewModel, item) { ExamItemAction(viewModel, item) })
    }
}
