/*
 * Builds the statistics screen state by combining settings, the semester list and the selected
 * range into a Ctx. It then switches to the course stream for the target semester and summarises
 * it with StatsCalculator on a background dispatcher. Any emission from the three sources rebuilds
 * the context and restarts the course query.
 */
package com.example.schedule.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.StatsCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 学习时间统计 ViewModel。
 */
@HiltViewModel
class StatsViewModel @Inject constructor(
    private val courseRepo: CourseRepository,
    settingsRepo: SettingsRepository,
    private val semesterDao: SemesterDao,
) : ViewModel() {

    /**
     * Selected range, starting at the current semester to match the initial state given to
     * stateIn.
     */
    private val rangeState = MutableStateFlow(StatsRange.CURRENT)

    data class Ctx(
        val settings: AppSettings,
        val targetSemesterId: String,
        val rangeName: String,
        val hasPrevious: Boolean,
        val startDates: Map<String, LocalDate>,
    )

    /**
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves; until the first emission the state has zero totals and no subjects.
     */
    val uiState: StateFlow<StatsUiState> = combine(
        settingsRepo.preferencesFlow,
        semesterDao.all(),
        rangeState,
    ) { settings, semesters, range ->
        val currentIdx = semesters.indexOfFirst { it.semesterId == settings.currentSemesterId }
        // The previous semester is the entry right after the current one in list order; if the
        // current id is missing or last, there is none.
        val previousSemester = if (currentIdx >= 0) semesters.getOrNull(currentIdx + 1) else null

        val targetId = when (range) {
            StatsRange.CURRENT -> settings.currentSemesterId.ifBlank { "" }
            // Without a previous semester a sentinel id is queried instead.
            StatsRange.PREVIOUS -> previousSemester?.semesterId ?: "___none___"
            StatsRange.ALL -> ""
        }
        val displayName = when (range) {
            StatsRange.CURRENT -> settings.currentSemesterName.ifBlank { "本学期" }
            StatsRange.PREVIOUS -> previousSemester?.semesterName?.ifBlank { "上学期" } ?: "上学期"
            StatsRange.ALL -> "全部学期"
        }
        // 每个学期的起始日期；当前学期使用 settings.semesterStart
        val startDates = buildMap {
            semesters.forEach { sem ->
                if (sem.semesterId.isNotBlank()) {
                    // Start dates that fail to parse are skipped instead of failing the flow.
                    runCatching { LocalDate.parse(sem.startDate) }.getOrNull()?.let { put(sem.semesterId, it) }
                }
            }
            // Put last, so the settings start date replaces any value parsed from the list for the
            // same id.
            if (settings.currentSemesterId.isNotBlank()) {
                put(settings.currentSemesterId, settings.semesterStart)
            }
        }
        // flatMapLatest cancels the previous course subscription whenever a new Ctx arrives.
        Ctx(settings, targetId, displayName, previousSemester != null, startDates)
    }.flatMapLatest { ctx ->
        courseRepo.observeBySemester(ctx.targetSemesterId).map { courses ->
            val subjectList = StatsCalculator.compute(
                courses = courses,
                startDates = ctx.startDates,
                fallbackStart = ctx.settings.semesterStart,
                currentSemesterId = ctx.settings.currentSemesterId,
            )
            // Totals sum the per-subject entries; e.g. subjects with 3 and 5 hours give totalHours
            // 8.
            StatsUiState(
                range = rangeState.value,
                rangeName = ctx.rangeName,
                totalHours = subjectList.sumOf { it.hours },
                totalSessions = subjectList.sumOf { it.sessions },
                subjects = subjectList,
                hasPrevious = ctx.hasPrevious,
            )
        }.flowOn(Dispatchers.Default) // 统计计算放到后台线程
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), StatsUiState(StatsRange.CURRENT, "", 0, 0, emptyList(), false))

    /** Switches the range the statistics cover; uiState follows. */
    fun setRange(range: StatsRange) {
        rangeState.value = range
    }

}
