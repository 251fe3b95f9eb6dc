/*
 * The dark dawn-glass home page: the dawn glass cards (date, semester, quote, courses) on a night
 * backdrop, built like its light siblings in DawnGlassVariants.kt. DawnCourseCard and
 * DawnSemesterCard put the magazine course row and the semester strip into glass cards.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

// Glass home screen: the dawn cards on a dark backdrop
@Composable
fun DawnGlassDarkContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    val semester = remember(state) { buildStyleSemester(state) }
    val centProgress = rememberSemesterCountUp()
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MidnightDeep)
            .overscrollBounce()
            .verticalScrollBarLazy(listState, color = MidnightPaleBlue.copy(alpha = 0.45f)),
        state = listState,
        contentPadding = PaddingValues(start = 18.dp, top = statusBarHeight() + 10.dp, end = 18.dp, bottom = HomeBottomInset),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item(key = "d1-header") {
            StyleCard(Modifier.fillMaxWidth(), cornerRadius = 26.dp) {
                Box(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) { DateHeader(state, actions.onGotoToday) }
            }
        }
        if (state.semesterProgressEnabled) item(key = "d1-semester") { DawnSemesterCard(state, semester, centProgress) }
        if (state.hitokotoEnabled && quote != null) item(key = "d1-quote") { DawnCapsuleQuote(quote, actions.onRefreshQuote) }
        if (state.courses.isEmpty()) item(key = "d1-empty") { EmptyCourses() }
        else items(state.courses, key = { "d1-course-${it.course.id}" }) { course ->
            StyleCourseBox(course.course.id, Color(course.course.color), actions.onOpenCourse) { onClick ->
                DawnCourseCard(course, state.isToday, onClick)
            }
        }
    }
}

/** A course as a glass card holding the magazine row; [highlighted] adds the status label. */
@Composable
fun DawnCourseCard(course: CourseWithStatus, highlighted: Boolean, onClick: () -> Unit) {
    StyleCard(Modifier.fillMaxWidth(), cornerRadius = 22.dp) {
        DawnMagazineCourseRow(course, highlighted, onClick)
    }
}

/** The semester strip in a glass card. */
@Composable
internal fun DawnSemesterCard(state: HomeUiState, semester: StyleSemester, centProgress: Float) {
    StyleCard(Modifier.fillMaxWidth(), cornerRadius = 22.dp) {
        Box(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) { DawnSemesterProgress(state, semester, centProgress) }
    }
}
