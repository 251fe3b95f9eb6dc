/*
 * Exposes exams to the screen as two StateFlows built from the DAO's upcoming and finished
 * queries, re-run with the current time every minute, and sends inserts and deletes through the
 * same DAO. The upcoming flow wraps each entity in an ExamWithCountdown, measured from the local
 * clock at each emission, while the finished flow passes entities through unchanged. Writes are
 * launched in viewModelScope, so they are cancelled once the ViewModel is cleared.
 */
package com.example.schedule.ui.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.schedule.data.db.ExamEntity
import com.example.schedule.data.repo.ExamRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ExamViewModel @Inject constructor(val repository: ExamRepository) : ViewModel() {
    /**
     * The cutoff time: now, and again every 60 seconds, so an exam whose start passes while the
     * screen is open moves from upcoming to finished within about a minute.
     */
    private val clock: Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            kotlinx.coroutines.delay(60_000)
        }
    }

    /**
     * WhileSubscribed(5000) keeps the query running for five seconds after the last collector
     * leaves.
     */
    val upcomingState: StateFlow<ExamUiState> = clock.flatMapLatest { repository.examDao.upcoming(it) }.map { exams ->
        val now = LocalDateTime.now()
        val upcoming = exams.map { exam ->
            val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(exam.examDate), ZoneId.systemDefault())
            val duration = Duration.between(now, dateTime)
            // Days are truncated and hours are taken modulo 24, so an exam 2 days 5 hours 40
            // minutes away gives 2 and 5.
            ExamWithCountdown(exam, duration.toDays(), duration.toHours() % 24)
        }
        ExamUiState(upcoming, emptyList())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ExamUiState(emptyList(), emptyList()))

    val finishedState: StateFlow<List<ExamEntity>> = clock.flatMapLatest { repository.examDao.finished(it) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun add(name: String, examDate: Long, location: String, seat: String, remark: String) {
        viewModelScope.launch {
            repository.examDao.insert(
                ExamEntity(
                    courseName = name,
                    examDate = examDate,
                    location = location,
                    seat = seat,
                    remark = remark
                )
            )
        }
    }

    fun delete(exam: ExamEntity) {
        viewModelScope.launch {
            repository.examDao.delete(exam)
        }
    }
}
