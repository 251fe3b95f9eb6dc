/*
 * Fills a LazyListScope with an upcoming section followed by a history section, reading both lists
 * from their State objects each time it is invoked. Each card's delete action goes to
 * ExamViewModel.delete, and rows are keyed by exam id through ExamListItemLambda.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.example.schedule.R
import com.example.schedule.data.db.ExamEntity

/** 列表内容 builder，把 Upcoming/Finished 两段填进 LazyListScope */
class ExamLazyListBuilder(
    private val uiState: State<ExamUiState>,
    private val viewModel: ExamViewModel,
    private val finishedState: State<List<ExamEntity>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { Text(stringResource(R.string.exam_upcoming)) }
        // A placeholder row appears only when no upcoming exams exist; the history section never
        // shows one.
        if (uiState.value.upcoming.isEmpty()) {
            scope.item { Text(stringResource(R.string.exam_none)) }
        }
        scope.items(uiState.value.upcoming, key = ExamListItemLambda(0)) { item ->
            ExamCard(item, onClick = {
                viewModel.delete(item.exam)
            })
        }
        scope.item {
        }
        scope.item { Text(stringResource(R.string.exam_history)) }
        // Finished exams reuse ExamCard with a zero countdown.
        scope.items(finishedState.value, key = ExamListItemLambda(1)) { item ->
            ExamCard(
                ExamWithCountdown(
                    item,
                    0L,
                    0L
                ), onClick = {
                    viewModel.delete(item)
                })
        }
    }
}
