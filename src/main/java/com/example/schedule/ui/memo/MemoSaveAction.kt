/*
 * Saves a new memo unless the content is blank. The deadline choice becomes a date, stored as
 * epoch millis of that date's local midnight. Content is trimmed and then encrypted, and the
 * entity is inserted straight through the DAO in viewModelScope, so the insert outlives this
 * screen.
 */
package com.example.schedule.ui.memo

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.data.repo.MemoRepository
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch

class MemoSaveAction(
    val viewModel: MemoViewModel,
    val navController: NavController,
    val contentState: MutableState<String>,
    val dateChoiceState: MutableState<Int>,
    val customDateState: MutableState<LocalDate?>,
    val homeworkState: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        if (contentState.value.isNotBlank()) {
            val today = LocalDate.now()
            // Choices 1–4 mean today plus 0, 1, 2 or 7 days, so 4 on a Monday gives the next
            // Monday. Choice 5 uses the custom date, which may be null, and any other value means
            // no deadline.
            var resolvedDate: LocalDate? =
                when (dateChoiceState.value) {
                    1 -> today
                    2 -> today.plusDays(1)
                    3 -> today.plusDays(2)
                    4 -> today.plusDays(7)
                    5 -> customDateState.value
                    else -> null
                }
            val deadline = resolvedDate?.atStartOfDay(ZoneId.systemDefault())
            val deadlineMillis = deadline?.let { it.toInstant().toEpochMilli() }
            val content = contentState.value.trim()
            val isHomework = homeworkState.value
            viewModel.viewModelScope.launch {
                val memo =
                    MemoEntity(
                        content = content,
                        deadline = deadlineMillis,
                        isHomework = isHomework,
                    )
                // Only content passes through encryptForStorage; the deadline and homework flag
                // are stored as they are.
                val entity = memo.copy(content = MemoRepository.encryptForStorage(memo.content))
                viewModel.repository.memoDao.insert(entity)
            }
            // Runs right after launch, without waiting for the insert to finish.
            navController.popBackStack()
        }
    }
}
