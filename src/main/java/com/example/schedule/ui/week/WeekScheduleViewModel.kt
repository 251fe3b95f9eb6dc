/*
 * Drives a week-view course timetable. User choices (week, semester, show-all toggle) are combined
 * with stored preferences, the semester list and a once-a-minute clock into a term selection,
 * which is switched onto course queries and mapped into one WeekUiState. A null week or semester
 * means "follow preferences", so the week is derived from the semester's start Monday and today's
 * date. The navigation methods only write the private state flows, and nextWeek, previousWeek and
 * selectWeek read the last emitted uiState. View mode is kept in sync with preferences in both
 * directions, and ready turns true only after both preferences and course data have arrived.
 */
package com.example.schedule.ui.week

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.db.expandWeeks
import com.example.schedule.data.db.joinWeeks
import com.example.schedule.data.db.parseWeekPattern
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.WeekCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class WeekScheduleViewModel @Inject constructor(
    private val courseRepository: CourseRepository,
    private val settingsRepository: SettingsRepository,
    private val semesterDao: SemesterDao,
) : ViewModel() {

    /**
     * Null means no explicit choice, so termSelection computes the week from today instead.
     */
    private val selectedWeek = MutableStateFlow<Int?>(null)
    /**
     * Passed on as showAll: when true, the whole semester's courses replace the single week's
     * list. Every navigation method resets it to false.
     */
    private val isWeekPickerOpen = MutableStateFlow(false)

    /** 当前视图模式，切换时写回设置 */
    val viewMode = MutableStateFlow(ScheduleViewMode.WEEK)

    /**
     * The day (1..7) the time-axis view shows; null lets it pick today or Monday. Only cleared
     * here, by clearWeekSelection; nothing in this class reads it.
     */
    val selectedDay = MutableStateFlow<Int?>(null)
    /**
     * Null falls back to the currentSemesterId stored in preferences.
     */
    private val selectedSemesterId = MutableStateFlow<String?>(null)

    /**
     * Emits once immediately and then every 60 seconds without end. Each tick re-runs
     * termSelection, which reads LocalDate.now() itself, so the default week follows a date change
     * within about a minute.
     */
    val clock: Flow<LocalDateTime> = flow {
        while (true) {
            emit(LocalDateTime.now())
            kotlinx.coroutines.delay(60_000)
        }
    }

    /**
     * Bundles the three user-controlled flows so termSelection can take them as a single input.
     */
    private val weekSelection = combine(
        selectedWeek,
        selectedSemesterId,
        isWeekPickerOpen,
    ) { week, semesterId, showAll ->
        WeekSelectionKey(week, semesterId, showAll)
    }

    private val semesters = semesterDao.all()
    private val termSelection = combine(
        settingsRepository.preferencesFlow,
        weekSelection,
        semesters,
        clock,
    ) { s, selection, semesters, today ->
        val todayDate = LocalDate.now()
        // An explicit choice wins, then a non-blank current semester id from preferences, and
        // otherwise an empty id.
        val semesterId = selection.semester
            ?: s.currentSemesterId.takeIf { it.isNotBlank() }
            ?: ""
        val semester = semesters.firstOrNull { it.semesterId == semesterId }
        // Only the preferences' own current semester counts as the current term, and only when its
        // id is non-blank.
        val isCurrentTerm = semesterId == s.currentSemesterId && semesterId.isNotBlank()
        // The current term takes its start date from preferences. Any other term uses its stored
        // startDate parsed as an ISO date, and falls back to the preference date when that field
        // is blank or fails to parse.
        val startMonday = if (isCurrentTerm) {
            s.semesterStart
        } else {
            semester?.startDate?.takeIf { it.isNotBlank() }
                ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?: s.semesterStart
        }
        val mondayForThisWeek = startMonday
        // An explicit week is used as is. Otherwise the week is computed from the start Monday,
        // today and totalWeeks.
        val week = selection.week ?: WeekCalculator.currentWeekNumber(mondayForThisWeek, todayDate, s.totalWeeks)
        TermSelection(
            semesterId = semesterId,
            semesterName = semester?.semesterName?.takeIf { it.isNotBlank() } ?: s.currentSemesterName,
            week = week,
            isCurrentTerm = isCurrentTerm,
            semesters = semesters,
            settings = s,
            startMonday = startMonday,
            today = todayDate,
            showAll = selection.showAll,
        )
    }

    /**
     * Each new selection replaces the previous course subscriptions, so results for an old week or
     * semester stop arriving.
     */
    private val courseFlow = termSelection.flatMapLatest { selection ->
        val byWeek = if (selection.showAll) {
            // In show-all mode the "week" list is simply every course of the semester.
            courseRepository.observeBySemester(selection.semesterId)
        } else {
            courseRepository.courseDao.byWeek(selection.week, selection.semesterId)
        }
        // A second whole-semester query feeds allCourses and hasCoursesInSemester, whatever the
        // week filter is.
        byWeek.combine(courseRepository.observeBySemester(selection.semesterId)) { weekCourses, allCourses ->
            val s = selection.settings
            WeekUiState(
                week = selection.week,
                totalWeeks = s.totalWeeks,
                semesterStart = selection.startMonday,
                today = selection.today,
                grid = weekCourses.groupBy { it.dayOfWeek },
                termCourses = allCourses.sortedWith(compareBy({ it.dayOfWeek }, { it.startSection })),
                semesterId = selection.semesterId,
                semesterName = selection.semesterName,
                currentSemesterId = s.currentSemesterId,
                semesters = selection.semesters,
                isCurrentTerm = selection.isCurrentTerm,
                hasData = allCourses.isNotEmpty(),
                isAllWeeks = selection.showAll,
                scheduleSkin = s.scheduleSkin,
                toolbarStyle = s.scheduleToolbarStyle,
                courseCardSkin = s.courseCardSkin,
                weekBgPath = s.weekBgPath,
                weekBgDim = s.weekBgDim,
                navLiquidBlur = s.navLiquidBlur,
                navLiquidRefractionHeight = s.navLiquidRefractionHeight,
                navLiquidRefractionAmount = s.navLiquidRefractionAmount,
                navLiquidSaturation = s.navLiquidSaturation,
                navLiquidFill = s.navLiquidFill,
            )
        }
    }

    /**
     * Holds a blank WeekUiState() until the first emission. WhileSubscribed(5_000) keeps the
     * queries running for five seconds after the last collector leaves, so a short gap such as a
     * rotation does not restart them.
     */
    val uiState: StateFlow<WeekUiState> = courseFlow
        .onEach { uiCollected.value = true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), WeekUiState())

    private val settingsLoaded = MutableStateFlow(false)
    /**
     * Becomes true once the first real course state passes through uiState, and is never reset.
     */
    private val uiCollected = MutableStateFlow(false)

    /** 课表数据与偏好均已就绪。 */
    val ready: StateFlow<Boolean> = combine(uiCollected, settingsLoaded) { a, b -> a && b }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** 设置每次更新都同步到 [viewMode]，并标记设置已加载。 */
    init {
        // Collects for the ViewModel's whole lifetime. A stored index outside
        // ScheduleViewMode.entries falls back to WEEK.
        viewModelScope.launch {
            settingsRepository.preferencesFlow.collect { prefs ->
                val next = ScheduleViewMode.entries
                    .getOrElse(prefs.weekViewMode) { ScheduleViewMode.WEEK }
                // The equality check means that when setViewMode's own write echoes back from
                // preferences, the value is not reassigned.
                if (viewMode.value != next) viewMode.value = next
                settingsLoaded.value = true
            }
        }
    }

    /**
     * Clamped to 1..totalWeeks of the last emitted state. For example, 25 with 20 total weeks
     * becomes 20.
     */
    fun selectWeek(week: Int) {
        isWeekPickerOpen.value = false
        selectedWeek.value = week.coerceIn(1, uiState.value.totalWeeks.coerceAtLeast(1))
    }

    /** Shows every course of the semester in one grid, whatever its weeks. */
    fun showAllWeeks() {
        isWeekPickerOpen.value = true
    }

    /**
     * Clearing the week makes the new semester open on its own computed week, not on the week
     * chosen for the previous semester.
     */
    fun selectSemester(semesterId: String?) {
        selectedSemesterId.value = semesterId
        selectedWeek.value = null
        isWeekPickerOpen.value = false
    }

    /**
     * Updates the in-memory mode at once and persists it asynchronously. The ordinal is stored, so
     * the order of ScheduleViewMode entries determines what saved values mean.
     */
    fun setViewMode(mode: ScheduleViewMode) {
        if (viewMode.value == mode) return
        viewMode.value = mode
        viewModelScope.launch {
            settingsRepository.setWeekViewMode(mode.ordinal)
        }
    }

    /**
     * Returns to following today's week and drops the day selection.
     */
    fun clearWeekSelection() {
        isWeekPickerOpen.value = false
        selectedWeek.value = null
        selectedDay.value = null
    }

    /**
     * At the last week this stays put: week 20 of 20 remains 20.
     */
    fun nextWeek() {
        isWeekPickerOpen.value = false
        selectedWeek.value = (uiState.value.week + 1).coerceAtMost(uiState.value.totalWeeks)
    }

    /**
     * At week 1 this stays at 1.
     */
    fun previousWeek() {
        isWeekPickerOpen.value = false
        selectedWeek.value = (uiState.value.week - 1).coerceAtLeast(1)
    }

    /**
     * Reads all courses once and finds the source by id. Nothing happens if the id is absent or if
     * the shifted end week would exceed totalWeeks. For example, weeks 3–18 of 20 become 4–19,
     * while an end week of 20 aborts.
     */
    fun copyCourse(id: Long) {
        viewModelScope.launch {
            // 复制=在下一周创建一份副本
            val source = courseRepository.courseDao.allOnce().firstOrNull { it.id == id } ?: return@launch
            if (source.endWeek + 1 > uiState.value.totalWeeks) return@launch
            val nextStartWeek = source.startWeek + 1
            val nextEndWeek = source.endWeek + 1

            // When the pattern parses, every week is shifted by one and any week outside 1..60 is
            // dropped, so [1, 3, 5] becomes [2, 4, 6]. An empty result leaves the copy with a null
            // pattern.
            val sourceWeeks = parseWeekPattern(source.weekPattern)
            val nextWeeks = sourceWeeks
                ?.mapNotNull { week ->
                    (week + 1).takeIf { it in 1..60 }
                }
                ?.takeIf { it.isNotEmpty() }

            // The id is replaced by 0 so the insert does not carry over the source row's id.
            courseRepository.courseDao.insert(
                source.copy(
                    id = 0,
                    startWeek = nextStartWeek,
                    endWeek = nextEndWeek,
                    weekPattern = nextWeeks?.let(::joinWeeks),
                )
            )
        }
    }

    /**
     * Hides a course from the shown week only: that week leaves the weeks it meets in. A course
     * that meets in no other week stays as it is.
     */
    fun hideCourse(id: Long) {
        viewModelScope.launch {
            val course = courseRepository.courseDao.allOnce().firstOrNull { it.id == id } ?: return@launch
            courseRepository.courseDao.update(course.withWeekNumbers(expandWeeks(course) - uiState.value.week))
        }
    }

    /**
     * Runs in viewModelScope, so the deletion is cancelled if the ViewModel is cleared before it
     * runs.
     */
    fun deleteCourse(id: Long) {
        viewModelScope.launch { courseRepository.courseDao.deleteById(id) }
    }
}
