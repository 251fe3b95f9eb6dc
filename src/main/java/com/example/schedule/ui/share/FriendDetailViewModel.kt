/*
 * Loads one shared friend schedule by the saved-state id, decodes its courses in memory, and shows
 * them beside the user's own courses for the current semester. The entity is read once at init
 * into friendState, and decoding flows from there. Settings drive both the user's course query and
 * the week math. The final combine merges six sources into one clamped FriendDetailUiState. delete
 * removes the entity and then calls back.
 */
package com.example.schedule.ui.share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.SharedScheduleDao
import com.example.schedule.data.db.SharedScheduleEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.SharedScheduleCodec
import com.example.schedule.util.WeekCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 好友课表详情的 ViewModel。
 *
 * 通过 [SharedScheduleDao] 读取缓存的 [SharedScheduleEntity]，然后在内存里解码课程。
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class FriendDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val sharedScheduleDao: SharedScheduleDao,
    courseRepo: CourseRepository,
    settingsRepo: SettingsRepository,
) : ViewModel() {

    /**
     * When the "id" key is absent this is -1, which is passed unchanged to byId and deleteById.
     */
    val friendId: Long = savedStateHandle["id"] ?: -1L

    /**
     * Stays null until the init read finishes; a null entity decodes to an empty course list.
     */
    private val friendState = MutableStateFlow<SharedScheduleEntity?>(null)
    private val weekState = MutableStateFlow(1)
    private val tabState = MutableStateFlow(0)

    /**
     * Eager collection starts at construction, so settings are live before any UI subscribes;
     * AppSettings() defaults apply until the first emission.
     */
    private val settingsFlow = settingsRepo.preferencesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AppSettings(),
    )

    /**
     * flatMapLatest drops the old semester query whenever currentSemesterId changes.
     */
    private val latestCourses = settingsFlow.flatMapLatest { s ->
        courseRepo.observeBySemester(s.currentSemesterId)
    }

    init {
        viewModelScope.launch {
            // This is a single read; later database changes to this row do not reach friendState.
            friendState.value = sharedScheduleDao.byId(friendId)
        }
    }

    private val decodedPayload = friendState.map { entity ->
        entity?.let { SharedScheduleCodec.decodePayload(it.payload) }
    }

    private val friendCourses = decodedPayload.map { it?.courses ?: emptyList() }

    /**
     * The six sources are paired into three, so the outer combine takes three typed flows.
     */
    val uiState: StateFlow<FriendDetailUiState> = combine(
        combine(friendState, friendCourses) { entity, courses -> entity to courses },
        combine(latestCourses, settingsFlow) { myCourses, settings -> myCourses to settings },
        combine(weekState, tabState) { week, tab -> week to tab },
    ) { entityAndFriend, coursesAndSettings, weekAndTab ->
        val (entity, friendCourses) = entityAndFriend
        val (myCourses, settings) = coursesAndSettings
        val (week, tab) = weekAndTab
        val today = LocalDate.now()
        val currentWeek = WeekCalculator.currentWeekNumber(
            semesterStart = settings.semesterStart,
            today = today,
            maxWeeks = settings.totalWeeks,
        )
        // 周次上限取好友课程的最大结束周；没有课程时退回学期总周数，且至少为 1。
        val friendMaxWeek = friendCourses.maxOfOrNull { it.endWeek }
        // Friend end weeks 16 and 18 give a range of 18, so a stored week 20 shows as 18; no
        // courses and totalWeeks 0 give 1.
        val safeWeekRange = (friendMaxWeek ?: settings.totalWeeks).coerceAtLeast(1)
        FriendDetailUiState(
            friend = entity,
            friendCourses = friendCourses,
            myCourses = myCourses,
            week = week.coerceIn(1, safeWeekRange),
            currentWeek = currentWeek,
            tab = tab,
            semesterStart = settings.semesterStart,
            totalWeeks = settings.totalWeeks,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = FriendDetailUiState(
            friend = null, friendCourses = emptyList(), myCourses = emptyList(),
            week = 1, currentWeek = 1, tab = 0,
            semesterStart = LocalDate.now(), totalWeeks = 20,
        ),
    )

    /** Shows the week before the one shown, not before week 1. */
    fun prevWeek() {
        weekState.value = (uiState.value.week - 1).coerceAtLeast(1)
    }

    /** Shows the week after the one shown; uiState clamps it to the friend's last week. */
    fun nextWeek() {
        weekState.value = uiState.value.week + 1
    }

    fun goToCurrentWeek() {
        weekState.value = uiState.value.currentWeek
    }

    /** 0 = the friend's timetable, 1 = common free blocks. */
    fun selectTab(tab: Int) {
        tabState.value = tab
    }

    fun delete(onDeleted: () -> Unit) {
        viewModelScope.launch {
            sharedScheduleDao.deleteById(friendId)
            // This runs only after deleteById returns; if the scope is cancelled first, it is
            // never called.
            onDeleted()
        }
    }
}
