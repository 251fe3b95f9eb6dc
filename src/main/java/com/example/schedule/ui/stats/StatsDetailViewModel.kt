/*
 * Builds the detail view for one subject, named by the navigation arguments, within a chosen
 * semester range. Settings and the semester list decide which semester's courses to observe and
 * give each semester's start date. Each course update is turned into per-subject statistics, and
 * the named subject, its position and its hue are picked from them.
 */
package com.example.schedule.ui.stats

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.db.SemesterEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.NamePalette
import com.example.schedule.util.StatsCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class StatsDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    courseRepo: CourseRepository,
    settingsRepo: SettingsRepository,
    semesterDao: SemesterDao,
) : ViewModel() {
    /**
     * A missing argument becomes an empty name. Uri.decode undoes the percent-encoding of the
     * route argument before it is compared with subject names.
     */
    private val subjectName: String = Uri.decode(savedStateHandle.get<String>("name") ?: "")
    /**
     * The route carries the index as text. A missing argument selects the first enum entry. A
     * negative, too large or unreadable index falls back to CURRENT instead of throwing.
     */
    private val range: StatsRange = StatsRange.entries.getOrElse(
        (savedStateHandle.get<String>("range")?.toIntOrNull() ?: 0)
    ) { StatsRange.CURRENT }

    /**
     * The combine step runs again whenever settings or the semester list change. flatMapLatest
     * then cancels the old course subscription and observes the new target. WhileSubscribed(5_000)
     * keeps this work alive for five seconds after the last collector leaves.
     */
    val uiState: StateFlow<StatsDetailUiState> =
        combine(
            settingsRepo.preferencesFlow,
            semesterDao.all(),
        ) { settings, semesters ->
            val currentIdx = semesters.indexOfFirst { it.semesterId == settings.currentSemesterId }
            // The previous semester is the entry right after the current one in the list
            val previousSemester = if (currentIdx >= 0) semesters.getOrNull(currentIdx + 1) else null
            val (targetSemesterId, rangeLabel) = when (range) {
                StatsRange.CURRENT -> (settings.currentSemesterId.ifBlank { "" }) to
                    settings.currentSemesterName.ifBlank { "本学期" }
                // Without a previous semester, use an id that matches no course
                StatsRange.PREVIOUS -> (previousSemester?.semesterId ?: "___none___") to
                    (previousSemester?.semesterName?.takeIf { it.isNotBlank() } ?: "上学期")
                // An empty id is passed on to the repository for the all-semesters range.
                StatsRange.ALL -> "" to "全部学期"
            }
            // Maps each semester id to its start date. Blank ids are skipped, and runCatching
            // drops any start date that fails to parse rather than throwing.
            val baseStartDates = buildMap {
                semesters.forEach { sem ->
                    if (sem.semesterId.isNotBlank()) {
                        runCatching { LocalDate.parse(sem.startDate) }.getOrNull()
                            ?.let { put(sem.semesterId, it) }
                    }
                }
                // This entry is put last, so the start date from settings overrides any parsed
                // database date for the current semester.
                if (settings.currentSemesterId.isNotBlank()) {
                    put(settings.currentSemesterId, settings.semesterStart)
                }
            }
            // Ctx carries these results into flatMapLatest.
            Ctx(settings, targetSemesterId, rangeLabel, baseStartDates)
        }.flatMapLatest { ctx ->
            courseRepo.observeBySemester(ctx.targetSemesterId).map { courses ->
                val stats = StatsCalculator.compute(
                    courses = courses,
                    startDates = ctx.startDates,
                    fallbackStart = ctx.settings.semesterStart,
                    currentSemesterId = ctx.settings.currentSemesterId,
                )
                // If no subject matches, the index is -1, so subject becomes null and colorIndex
                // falls back to 0. For stats [A, B, C] and the name B, colorIndex is 1.
                val selectedIdx = stats.indexOfFirst { it.name == subjectName }
                // Hues are assigned over all subject names in the range. A name that gets no hue
                // falls back to 0.0.
                val hueMap = NamePalette.assignHues(stats.map { it.name })
                StatsDetailUiState(
                    subject = stats.getOrNull(selectedIdx),
                    colorIndex = if (selectedIdx >= 0) selectedIdx else 0,
                    hue = hueMap[subjectName] ?: 0.0,
                    rangeLabel = ctx.rangeLabel,
                )
            }.flowOn(Dispatchers.Default)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = StatsDetailUiState(null, 0, 0.0, ""),
        )

    private data class Ctx(
        val settings: AppSettings,
        val targetSemesterId: String,
        val rangeLabel: String,
        val startDates: Map<String, LocalDate>,
    )
}
