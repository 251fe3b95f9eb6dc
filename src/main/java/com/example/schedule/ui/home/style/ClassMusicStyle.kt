/*
 * The music-player home style: a soft pink page whose list holds the quote pill, the course that
 * is playing or plays next, the weather, countdown and semester tiles, and today's courses as an
 * "up next" track list. ClassMusicContent is the page; the small pieces its items share (tile, chip,
 * quote pill body, track row) and the style's colours stand here too.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

internal val accentPink = Color(0xFFFF5C8A)
internal val ClassMusicAccentTeal = Color(0xFF2BB3A5)
internal val TitleColor = Color(0xFF8A7378)
internal val MutedTextColor = Color(0xFFE0457B)
internal val bandMuted = Color(0xFF8A7378)
internal val bandLime = Color(0xFF6A9F12)
internal val bandIvory = Color(0xFFB89F7A)
internal val bandProgress = Color(0xFF8F5BFF)

/** The music-player home page. */
@Composable
fun ClassMusicContent(state: HomeUiState, info: WeatherInfo?, quote: FunnyQuote?, actions: HomeStyleActions) {
    val semester = remember(state) { buildStyleSemester(state) }
    val today = remember(state) { buildStyleToday(state) }
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFFFEEF2), Color(0xFFF1FAF8))))
            .overscrollBounce()
            .verticalScrollBarLazy(listState, color = TitleColor.copy(alpha = 0.45f)),
        state = listState,
        contentPadding = PaddingValues(start = 18.dp, top = statusBarHeight() + 10.dp, end = 18.dp, bottom = HomeBottomInset),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item(key = "d8-date") { DateHeader(state, actions.onGotoToday) }
        if (state.quoteEnabled) item(key = "d8-quote") { with(ClassMusicCardItem(state, actions)) { invoke() } }
        today.nextCourse?.let { course -> item(key = "d8np") { ClassMusicBodyItem3(course, state, actions, today) } }
        item(key = "d8-tiles") { ClassMusicBodyItem4(state, info, actions, semester) }
        if (state.courses.isEmpty()) item(key = "d8-empty") { EmptyCourses() }
        else item(key = "d8-up") {
            StyleCard(Modifier.fillMaxWidth(), Color.White.copy(alpha = 0.62f), 22.dp, Color.White.copy(alpha = 0.65f), 0.dp) {
                Column {
                    state.courses.forEachIndexed { index, course ->
                        StyleCourseBox(course.course.id, Color(course.course.color), actions.onOpenCourse) { onClick ->
                            MusicUpRow(course, onClick, index != state.courses.lastIndex, state.isToday)
                        }
                    }
                }
            }
        }
    }
}

/** One track of the "up next" list, with a hairline under it when [divider] is set. */
@Composable
fun MusicUpRow(course: CourseWithStatus, onClick: () -> Unit, divider: Boolean, showStatus: Boolean) {
    Column(Modifier.fillMaxWidth().noRippleClickable(onClick)) {
        MusicUpRowContent(course, showStatus)()
        if (divider) Box(Modifier.fillMaxWidth().padding(horizontal = 14.dp).height(0.5.dp).background(TitleColor.copy(alpha = 0.2f)))
    }
}

/** A small translucent tile of the info row; tappable when [onClick] is given. */
@Composable
internal fun MusicMiniTile(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    StyleCard(modifier, Color.White.copy(alpha = 0.62f), 18.dp, Color.White.copy(alpha = 0.65f), 0.dp, onClick = onClick) {
        Column(Modifier.padding(horizontal = 12.dp, vertical = 11.dp), content = content)
    }
}

/** A round player button on the now-playing card; [filled] gives it a light disc. */
@Composable
internal fun ClassMusicChip(text: String, filled: Boolean, action: () -> Unit) {
    Text(
        text,
        Modifier.clip(CircleShape).background(Color.White.copy(alpha = if (filled) 0.22f else 0f))
            .noRippleClickable(action).padding(horizontal = 12.dp, vertical = 8.dp),
        color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Black
    )
}

/** The quote pill's text: the day's own quote, on one line. */
@Composable
internal fun ClassMusicCardContent(uiState: HomeUiState) {
    Text(
        "♪ ${uiState.quoteText}",
        Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
        color = Color(0xFF3D2B31), fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis
    )
}
