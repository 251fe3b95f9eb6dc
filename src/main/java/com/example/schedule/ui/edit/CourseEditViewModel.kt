/*
 * Loads one course into an editable UI state and writes the edited state back through the
 * repository's DAO. On creation it reads the navigation arguments from SavedStateHandle to seed
 * the defaults. If a positive id is present, it fetches the stored row, keeps it in entity and
 * replaces the state with loaded set to true. save turns a form state into a CourseEntity, copies
 * the fields the form does not edit from entity, then updates or inserts the row and calls
 * onSaved.
 */
package com.example.schedule.ui.edit

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.util.CourseColors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CourseEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: CourseRepository
) : ViewModel() {
    /**
     * The route carries the id as text; a missing or empty id gives -1. Only a positive id starts
     * a load in init.
     */
    private val courseId: Long = savedStateHandle.get<String>("id")?.toLongOrNull() ?: -1L
    /**
     * Any day outside 1..7, including a missing one, falls back to 1. For example, day=9 gives 1.
     */
    private val initialDay = (savedStateHandle.get<Int>("day") ?: -1).let { if (it in 1..7) it else 1 }
    /**
     * A section outside 1..10 (the day's sections, see ClassTime) falls back to 1.
     */
    private val initialSection = (savedStateHandle.get<Int>("section") ?: -1).let { if (it in 1..10) it else 1 }
    /**
     * The default end is one section after the start, capped at 10. For example, start 4 gives 5
     * and start 10 gives 10.
     */
    private val initialEndSection = (initialSection + 1).coerceAtMost(10)

    /**
     * The seeded defaults stay visible with loaded=false until init has either loaded a row or
     * marked a new course as loaded.
     */
    private val _uiState = MutableStateFlow(
        CourseEditUiState(
            courseId = -1L,
            name = "",
            teacher = "",
            location = "",
            dayOfWeek = initialDay,
            startSection = initialSection,
            endSection = initialEndSection,
            startWeek = 1,
            endWeek = 20,
            weekType = 0,
            colorIndex = 0,
            remark = "",
            loaded = false
        )
    )
    val uiState: StateFlow<CourseEditUiState> = _uiState
    /**
     * The row as loaded, or null for a new course. save reads it to keep the week pattern,
     * colorLocked and the semester fields.
     */
    var entity: CourseEntity? = null
        private set

    init {
        if (courseId > 0) {
            viewModelScope.launch {
                // Reads every course once and filters in memory. If no row matches, the state
                // keeps loaded=false.
                val course = repository.courseDao.allOnce().firstOrNull { it.id == courseId }
                if (course != null) {
                    entity = course
                    // Matches the stored color by comparing ARGB ints. A color that is not in
                    // baseColors gives -1, which is coerced to index 0, so a save would store the
                    // first base color.
                    val colorIndex = CourseColors.baseColors
                        .indexOfFirst { it.toArgb() == Color(course.color).toArgb() }
                        .coerceAtLeast(0)
                    _uiState.value = CourseEditUiState(
                        courseId = course.id,
                        name = course.name,
                        teacher = course.teacher,
                        location = course.location,
                        dayOfWeek = course.dayOfWeek,
                        startSection = course.startSection,
                        endSection = course.endSection,
                        startWeek = course.startWeek,
                        endWeek = course.endWeek,
                        weekType = course.weekType,
                        colorIndex = colorIndex,
                        remark = course.remark,
                        loaded = true
                    )
                }
            }
        } else {
            // A new course has nothing to load, so the defaults become editable at once.
            _uiState.value = _uiState.value.copy(loaded = true)
        }
    }

    /** Applies one edit of the form, as the screen's field callbacks hand it over. */
    fun update(transform: (CourseEditUiState) -> CourseEditUiState) {
        _uiState.value = transform(_uiState.value)
    }

    /**
     * Runs in viewModelScope. onSaved runs only after the DAO call returns, and it does not run if
     * that call throws.
     */
    fun save(state: CourseEditUiState, onSaved: () -> Unit) {
        viewModelScope.launch {
            val existing = entity
            // A new course always counts as changed, so it never carries a week pattern.
            val weekChanged = existing == null ||
                state.startWeek != existing.startWeek ||
                state.endWeek != existing.endWeek ||
                state.weekType != existing.weekType
            // A custom week pattern only survives while the week range and type stay the same.
            val weekPattern = if (weekChanged) null else existing?.weekPattern
            // A non-positive id becomes 0 for the insert path. Example: a state with courseId -1
            // produces id 0. The ARGB color int is widened to Long and masked with 0xFFFFFFFF, so
            // an opaque color with the alpha bit set is stored as a positive number, not a
            // negative one.
            val id = if (state.courseId > 0) state.courseId else 0L
            val course = CourseEntity(
                id = id,
                name = state.name.trim(),
                teacher = state.teacher.trim(),
                location = state.location.trim(),
                dayOfWeek = state.dayOfWeek,
                startSection = state.startSection,
                endSection = state.endSection,
                startWeek = state.startWeek,
                endWeek = state.endWeek,
                weekType = state.weekType,
                color = CourseColors.baseColors[state.colorIndex].toArgb().toLong() and 0xFFFFFFFFL,
                colorLocked = existing?.colorLocked ?: 0,
                remark = state.remark.trim(),
                semesterId = existing?.semesterId.orEmpty(),
                semesterName = existing?.semesterName.orEmpty(),
                weekPattern = weekPattern
            )
            // The update-or-insert choice follows the state's courseId, not whether entity was
            // loaded.
            if (state.courseId > 0) {
                repository.courseDao.update(course)
            } else {
                repository.courseDao.insert(course)
            }
            onSaved()
        }
    }
}
