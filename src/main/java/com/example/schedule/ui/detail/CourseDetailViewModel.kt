/*
 * Exposes one course's details as a state flow and runs the edits made from its screen. The course
 * id from saved state drives a course lookup. Once the course is known, its semester's courses,
 * its memos and the settings are combined into one CourseDetailUiState, with a hue chosen from all
 * course names in that semester. Each edit method launches in viewModelScope and writes through
 * the repositories, relying on the observed flows to push the change back into uiState.
 */
package com.example.schedule.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.repo.MemoRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.util.NamePalette
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CourseDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val courseRepo: CourseRepository,
    private val memoRepo: MemoRepository,
    settingsRepo: SettingsRepository,
) : ViewModel() {

    /**
     * The route carries the id as text. A missing or unreadable "id" argument falls back to -1,
     * which then reaches byId like any other id.
     */
    private val courseId: Long = savedStateHandle.get<String>("id")?.toLongOrNull() ?: -1L

    /**
     * flatMapLatest cancels the previous combine whenever the course row emits again, so the
     * semester filter and hue lookup always follow the course's current semesterId and name; a
     * null course maps straight to the default state.
     */
    val uiState: StateFlow<CourseDetailUiState> = courseRepo.courseDao.byId(courseId).flatMapLatest { course ->
        if (course == null) flowOf(CourseDetailUiState())
        else combine(
            courseRepo.observeBySemester(course.semesterId),
            memoRepo.byCourse(courseId),
            settingsRepo.preferencesFlow,
        ) { courses, memos, settings ->
            val hues = NamePalette.assignHues(courses.map { it.name }.toSet())
            CourseDetailUiState(
                course = course,
                memos = memos,
                semesterStart = settings.semesterStart,
                totalWeeks = settings.totalWeeks,
                nameHue = hues[course.name],
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CourseDetailUiState())

    fun addMemo(content: String) {
        viewModelScope.launch {
            val memo = MemoEntity(content = content, linkedCourseId = courseId)
            memoRepo.memoDao.insert(memo.copy(content = MemoRepository.normalizeContent(memo.content)))
        }
    }

    fun delete(onDeleted: () -> Unit) {
        viewModelScope.launch {
            courseRepo.courseDao.deleteById(courseId)
            // Runs only after the delete returns; if viewModelScope is cancelled first, it never
            // runs.
            onDeleted()
        }
    }

    // Clears the colour override on every course with the same name in the same semester.
    fun resetColor() {
        viewModelScope.launch {
            val current = courseRepo.courseDao.byId(courseId).firstOrNull() ?: return@launch
            val sameName = courseRepo.courseDao.allOnce().filter { it.name == current.name && it.semesterId == current.semesterId }
            sameName.forEach { courseRepo.courseDao.update(it.copy(colorLocked = 0)) }
        }
    }

    // Applies the colour to every course with the same name in the same semester.
    fun setColor(targetColor: Long) {
        viewModelScope.launch {
            val current = courseRepo.courseDao.byId(courseId).firstOrNull() ?: return@launch
            val sameName = courseRepo.courseDao.allOnce().filter { it.name == current.name && it.semesterId == current.semesterId }
            sameName.forEach { courseRepo.courseDao.update(it.copy(color = targetColor, colorLocked = 1)) }
        }
    }

    fun toggleMemo(memo: MemoEntity) {
        viewModelScope.launch {
            memoRepo.saveMemo(memo.copy(isDone = !memo.isDone))
        }
    }

}
