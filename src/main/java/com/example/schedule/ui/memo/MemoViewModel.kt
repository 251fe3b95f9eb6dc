/*
 * Turns the repository's memo stream and the chosen filter into one screen state. Whenever either
 * one changes, memos are filtered by done or homework status and then sorted into up to four
 * groups by deadline date relative to today. Deadlines are epoch milliseconds, read as dates in
 * the system time zone. stateIn shares the result in viewModelScope and keeps it alive 5 seconds
 * after the last collector leaves, starting with ALL and no groups. The action classes write
 * filterState and reach storage through repository.
 */
package com.example.schedule.ui.memo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.repo.MemoRepository
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
class MemoViewModel @Inject constructor(repo: MemoRepository) : ViewModel() {
    /**
     * Kept public so the save, toggle and item actions can launch writes through it.
     */
    val repository: MemoRepository = repo

    /**
     * Starts at ALL; each new value makes combine re-run the grouping with the latest memo list.
     */
    val filterState = MutableStateFlow(com.example.schedule.ui.memo.MemoFilter.ALL)

    val uiState: StateFlow<com.example.schedule.ui.memo.MemoUiState> =
        repository.all()
            .combine(filterState) { allMemos, filter ->
            Pair(filter, allMemos)
        }
            .flatMapLatest { (filter, allMemos) ->
                val filtered =
                    when (filter) {
                        com.example.schedule.ui.memo.MemoFilter.ALL -> allMemos
                        com.example.schedule.ui.memo.MemoFilter.TODO -> allMemos.filter { !it.isDone }
                        com.example.schedule.ui.memo.MemoFilter.DONE -> allMemos.filter { it.isDone }
                        com.example.schedule.ui.memo.MemoFilter.HOMEWORK -> allMemos.filter { it.isHomework }
                    }
                // Read again on each emission, so groups only refresh when memos or the filter
                // change. On a Wednesday (value 3), endOfWeek is today+4; on a Sunday (7) it is
                // today, so the week group is empty.
                val today = LocalDate.now()
                // Last day (Sunday) of the current week
                val endOfWeek = today.plusDays((7 - today.getDayOfWeek().getValue()).toLong())

                fun getFlowDateFromMilli(millis: Long): LocalDate {
                    // Uses the system zone, so a deadline saved as local midnight maps back to the
                    // same date.
                    return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                // Group by deadline; empty groups are left out
                val groups =
                    kotlin.collections.listOf(
                            com.example.schedule.ui.memo.MemoGroup(
                                "今天",
                                filtered.filter { it.deadline?.let(::getFlowDateFromMilli) == today }),
                            com.example.schedule.ui.memo.MemoGroup(
                                "本周",
                                filtered.filter {
                                    val deadlineDate = it.deadline?.let(::getFlowDateFromMilli)
                                    // Strictly after today, because today has its own group, and
                                    // up to and including Sunday.
                                    deadlineDate != null
                                            && deadlineDate.isAfter(today)
                                            && deadlineDate.isBefore(endOfWeek.plusDays(1))
                                }),
                            com.example.schedule.ui.memo.MemoGroup(
                                "之后",
                                filtered.filter {
                                    val deadlineDate = it.deadline?.let(::getFlowDateFromMilli)
                                    // Deadlines before today match no group and are not shown.
                                    deadlineDate != null && deadlineDate.isAfter(endOfWeek)
                                }),
                            com.example.schedule.ui.memo.MemoGroup(
                                "无截止", filtered.filter { it.deadline == null }),
                        )
                        .filter { it.memos.isNotEmpty() }
                // Each emission yields a fresh one-value flow, and flatMapLatest cancels the
                // previous one when new input arrives.
                val memoState =
                    MutableStateFlow(
                        com.example.schedule.ui.memo.MemoUiState(
                            filter,
                            groups,
                        )
                    )
                memoState
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                com.example.schedule.ui.memo.MemoUiState(
                    com.example.schedule.ui.memo.MemoFilter.ALL,
                    emptyList(),
                ),
            )
}
